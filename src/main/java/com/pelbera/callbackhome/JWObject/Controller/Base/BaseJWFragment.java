/*
 * Base fragment whose subclasses share a ThemeController supplied through AndroidAnnotations bean
 * injection.
 */
package com.pelbera.callbackhome.JWObject.Controller.Base;

import androidx.fragment.app.Fragment;

import com.pelbera.core.JWObject.Controller.Theme.ThemeController;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;

@EFragment
public class BaseJWFragment extends Fragment {
    /**
     * Assigned by BaseJWFragment_.init_ during onCreate, before super.onCreate runs.
     */
    @Bean(ThemeController.class)
    protected ThemeController themeCont;
}
