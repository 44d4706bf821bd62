/*
 * Concrete fragment that fills in the injected theme controller and tracks the content view for
 * view lookups. onCreate swaps this fragment's own OnViewChangedNotifier into the global slot
 * while init_ runs, then puts the previous one back, so any listener registered during injection
 * attaches to this fragment. onCreateView stores the inflated view in contentView_,
 * internalFindViewById searches it, and onDestroyView clears it. onViewCreated then tells the
 * registered listeners that views are ready. The static builder creates instances with their
 * arguments attached.
 */
package com.pelbera.callbackhome.JWObject.Controller.Base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbera.core.JWObject.Controller.Theme.ThemeController_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseJWFragment_
        extends BaseJWFragment
        implements HasViews
{

    private  View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_ and be undone afterwards; otherwise the global notifier would
        // keep pointing at this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before onCreateView and after onDestroyView, the only times contentView_ is
        // unset.
        return (contentView_ == null) ? null :((T) contentView_ .findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        contentView_  = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        return contentView_ ;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_  = null;
    }

    private void init_(Bundle savedInstanceState) {
        themeCont = ThemeController_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so notified listeners can resolve views through
        // internalFindViewById.
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, BaseJWFragment> {

        @Override
        public BaseJWFragment build() {
          BaseJWFragment_ fragment_ = new BaseJWFragment_();
            // args is the Bundle collected by the FragmentBuilder base class.
            fragment_ .setArguments(args);
            return fragment_;
        }
    }
}
