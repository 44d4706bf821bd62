package com.pelbera.callbackhome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbera.core.SharedPref.AppPref_;
import com.pelbera.core.SharedPref.ServerUrlPref_;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/** The host's part under Robolectric: starts the launcher, follows the app's own activities, reads screens. */
public final class AppHost {

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Points the app at a server, as the -Dserver.url option of the start does. */
    public static void useServer(String url) {
        new ServerUrlPref_(app()).baseUrl().put(url);
    }

    /** Launches the manifest's launcher activity and every activity of this app that follows; returns the last. */
    public static Activity start() {
        stack.clear();
        outside.clear();
        return follow(launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())));
    }

    /** What the app asked other apps to do (browser, dialler, ...), as "action data", oldest first. */
    public static final List<String> outside = new ArrayList<>();

    /** The activities shown, the top one first, each with the request code it was started for (-1: none). */
    private static final Deque<Object[]> stack = new ArrayDeque<>();

    public static Activity launch(Intent intent) {
        return launch(intent, -1);
    }

    private static Activity launch(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (top() != null)
                controller(top()).pause().stop();
            if (top() != null && controller(top()).get().isFinishing())
                controller(stack.pop()).destroy();
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)
                while (top() != null)
                    controller(stack.pop()).destroy();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            stack.push(new Object[]{controller, requestCode});
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches each activity of this app started since, in turn (one that finished as it started
     *  it is gone), and goes back to the one below a finished one, handing it the result; returns
     *  the one shown last. */
    public static Activity follow(Activity current) {
        while (true) {
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() == null || !app().getPackageName().equals(next.getComponent().getPackageName())) {
                    outside.add(next.getAction() + (next.getData() != null ? " " + next.getData() : ""));
                    continue;
                }
                ShadowActivity.IntentForResult forResult = shadowOf(current).peekNextStartedActivityForResult();
                int requestCode = forResult != null && forResult.intent == next ? shadowOf(current).getNextStartedActivityForResult().requestCode : -1;
                current = launch(next, requestCode);
            } else if (top() != null && stack.size() > 1 && controller(top()).get().isFinishing()) {
                Object[] done = stack.pop();
                Activity finished = controller(done).get();
                controller(done).pause().stop().destroy();
                current = controller(top()).get();
                controller(top()).restart();
                if ((int) done[1] >= 0)
                    shadowOf(current).callOnActivityResult((int) done[1], shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                controller(top()).resume();
                idle();
            } else {
                return top() != null ? controller(top()).get() : current;
            }
        }
    }

    private static Object[] top() {
        if (!stack.isEmpty() && controller(stack.peek()).get().getApplication() != app())
            stack.clear();
        return stack.peek();
    }

    private static ActivityController<? extends Activity> controller(Object[] entry) {
        return (ActivityController<? extends Activity>) entry[0];
    }

    /** Marks the user as logged in with the given account type ("PAYAPP", "CIDERPAY", "PAYAPPLITE"). */
    public static void loggedIn(String companyType, String userId) {
        AppPref_ pref = new AppPref_(app());
        pref.loginCompanyType().put(companyType);
        pref.loginUserID().put(userId);
    }

    /** Does one step a user does on the screen, a second after the last, and returns the screen
     *  shown after it: "tap:id", "type:id=text" (an id may be "parentId/id"), "text:label" (taps
     *  the shown view with that text), "back", "allow" (grants the permissions the app asked for)
     *  or "wait:label" (lets up to 20 s pass until a screen or toast shows that text). */
    public static Activity step(Activity activity, String step) {
        String arg = step.substring(step.indexOf(':') + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (!step.startsWith("wait:"))
            ShadowToast.reset();
        if (step.equals("allow")) {
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            shadowOf(app()).grantPermissions(asked);
            int[] granted = new int[asked.length];
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, granted);
        } else if (step.startsWith("tap:")) {
            find(activity, arg).performClick();
        } else if (step.startsWith("type:")) {
            ((EditText) find(activity, arg.substring(0, arg.indexOf('='))))
                    .setText(arg.substring(arg.indexOf('=') + 1));
        } else if (step.startsWith("text:")) {
            View view = withText(activity, arg);
            while (!view.isClickable() && view.getParent() instanceof View)
                view = (View) view.getParent();
            view.performClick();
        } else if (step.startsWith("wait:")) {
            for (int waited = 0; !screen(activity).contains(arg); waited += 50, activity = follow(activity)) {
                if (waited > 20000)
                    throw new IllegalStateException("not shown: " + arg);
                idle();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        } else if (step.equals("back")) {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            Dialog top = dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
            if (top != null && top.isShowing() && owner(top.getContext()) == activity)
                top.onBackPressed();
            else
                activity.onBackPressed();
        } else {
            throw new IllegalArgumentException(step);
        }
        settle();
        return follow(activity);
    }

    /** The app's background tasks (AsyncTask, @Background) started and not yet ended; HostApp
     *  hands both kinds to counted executors. */
    static final AtomicInteger running = new AtomicInteger();

    static Executor counted(Executor tasks) {
        return task -> {
            running.incrementAndGet();
            tasks.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        };
    }

    /** Lets the app's background work (server calls, sends) end, up to 20 s, and the main thread
     *  run what it posted, as a user waits for the screen to settle. */
    public static void settle() {
        for (int waited = 0; waited < 20000; waited += 10) {
            idle();
            if (running.get() == 0) {
                idle();
                if (running.get() == 0)
                    return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The shown view with that id name ("parentId/id": inside that parent), in the activity or
     *  one of its open dialogs. */
    public static View find(Activity activity, String idName) {
        String[] path = idName.split("/");
        for (View root : roots(activity)) {
            View view = root;
            for (int i = 0; view != null && i < path.length; i++)
                view = view.findViewById(app().getResources().getIdentifier(path[i], "id", app().getPackageName()));
            if (view != null && view.isShown())
                return view;
        }
        throw new IllegalArgumentException("no shown view " + idName);
    }

    /** The text the shown view with that id name shows. */
    public static String text(Activity activity, String idName) {
        return ((TextView) find(activity, idName)).getText().toString();
    }

    /** The shown view with that text, in the activity or one of its open dialogs. */
    public static View withText(Activity activity, String text) {
        for (View root : roots(activity)) {
            View view = withText(root, text);
            if (view != null)
                return view;
        }
        throw new IllegalArgumentException("no shown view with text " + text);
    }

    private static View withText(View view, String text) {
        if (!view.isShown())
            return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The open dialogs' windows first (they are on top), then the activity's. */
    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--)
            if (dialogs.get(i).isShowing() && owner(dialogs.get(i).getContext()) == activity)
                roots.add(dialogs.get(i).getWindow().getDecorView());
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    private static Context owner(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper)
            context = ((ContextWrapper) context).getBaseContext();
        return context;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the activity's window and its open dialogs show, top to bottom, then the toast
     *  shown since the last step. */
    public static List<String> screen(Activity activity) {
        List<String> texts = new ArrayList<>();
        List<View> roots = roots(activity);
        for (int i = roots.size() - 1; i >= 0; i--)
            collect(roots.get(i), texts);
        if (ShadowToast.getTextOfLatestToast() != null)
            texts.add(ShadowToast.getTextOfLatestToast());
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
