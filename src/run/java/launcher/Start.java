/*
 * Runs the app under Robolectric as a JUnit test started from main, keeping its own stack of
 * activity controllers and the set of those now resumed. run launches the launcher activity and
 * then feeds each APP_STEPS line to perform. Every step ends in settle, which advances the main
 * looper, starts the intents the app sent, destroys finishing activities and resumes the new top.
 * report then prints the new logs, toasts and vibration, and the visible texts of the front
 * activity and its dialogs, searched top window first.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The start command: the app under Robolectric, its host here. Android's part is done as Android
 * does it (the manifest's application, then the launcher activity; started activities brought up,
 * finished ones gone); the person's taps and keys, the answers to the permission request, the
 * passing of time and the game's JavaScript calls come from the steps in APP_STEPS, one a line.
 * After each step it prints what the step caused and the front screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** Tags of the host's own logs, left out of the output. */
    private static final Set<String> HOST_TAGS = Set.of("LifecycleMonitor", "OverlayConfig", "WindowOnBackDispatcher");
    /**
     * Controllers in start order. The last one is the front activity, which front, tap and report
     * use.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Activities resumed and not paused since. It keeps every pause paired with a resume across
     * startActivity and settle, so nothing is paused twice.
     */
    private final Set<Activity> resumed = new HashSet<>();
    private Application app;
    /**
     * Counts of logs and toasts already printed, so that report prints only what the last step
     * caused.
     */
    private int logsSeen;
    private int toastsSeen;
    /**
     * Set once settle sees the process killed. The next launch then runs app.onCreate again, as a
     * new process would.
     */
    private boolean processEnded;

    public static void main(String[] args) {
        // Runs run() under RobolectricTestRunner; the exit code is 0 only when it passes.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.out.println("> launch");
        launch();
        report();
        String steps = System.getenv("APP_STEPS");
        // With APP_STEPS unset there are no steps. Each non-blank line is split at its first
        // space, so "tap btn_agree" gives the verb "tap" and the rest "btn_agree".
        for (String step : steps == null ? new String[0] : steps.split("\n")) {
            if (step.isBlank()) {
                continue;
            }
            System.out.println("> " + step.trim());
            String[] words = step.trim().split(" ", 2);
            perform(words[0], words.length > 1 ? words[1] : "");
            report();
        }
    }

    private void perform(String verb, String rest) throws Exception {
        switch (verb) {
            case "grant":
            case "deny":
                answerPermissions(verb.equals("grant"));
                break;
            case "tap":
                tap(rest);
                break;
            case "link":
                link(rest);
                break;
            case "js":
                js(rest);
                break;
            case "key":
                // Every key other than "home" is sent as back, so "key menu" presses back. Each
                // press is a down event followed by an up event to the front activity.
                int code = rest.equals("home") ? KeyEvent.KEYCODE_HOME : KeyEvent.KEYCODE_BACK;
                front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            case "wait":
                // Each second is slept in real time and also advanced on the looper clock, so
                // "wait 3" runs the tasks due in the next 3 s. Text that is not a number throws
                // and fails the run.
                for (int second = 0; second < Integer.parseInt(rest); second++) {
                    Thread.sleep(1000);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                }
                break;
            case "relaunch":
                // Iterates a copy of the stack because settle removes the finished controllers
                // from it. The launch that follows reruns app.onCreate only if the process had
                // ended.
                for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                    controller.get().finish();
                }
                settle();
                launch();
                break;
            case "start":
                startActivity(new Intent().setClassName(app, rest));
                break;
            default:
                System.out.println("  unknown step: " + verb);
        }
        // Runs after every verb, including unknown ones, so that started activities and due tasks
        // always show up in the report.
        settle();
    }

    private void launch() throws Exception {
        if (processEnded) {
            // A new process: the application is created again.
            processEnded = false;
            app.onCreate();
        }
        // The launcher activity comes from the manifest, through the package's launch intent.
        startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
    }

    /** Lets the main thread run what is due, and time pass, while activities come and go. */
    private void settle() throws Exception {
        // Ten rounds of 500 ms each advance the looper by 5 s per settle, so tasks delayed up to 5
        // s run. Rounds repeat so that an activity started in one round gets its own due tasks run
        // in the next.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next;
            // Drains the started intents in order. Intents started during this drain are picked up
            // within the same loop.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                startActivity(next);
            }
            // Iterates a copy because the stack is changed inside the loop. An activity is paused
            // only if it is still resumed before it is stopped and destroyed.
            for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                if (controller.get().isFinishing()) {
                    if (resumed.remove(controller.get())) {
                        controller.pause();
                    }
                    controller.stop().destroy();
                    stack.remove(controller);
                }
            }
            // A killed process drops all activities without lifecycle calls. Clearing the killed
            // list makes the kill reported only once.
            if (ShadowProcess.wasKilled(Process.myPid())) {
                ShadowProcess.clearKilledProcesses();
                System.out.println("  process ended");
                processEnded = true;
                stack.clear();
                resumed.clear();
            }
            // After the top activity finishes, the one below it becomes front and is resumed here.
            if (!stack.isEmpty() && !resumed.contains(front())) {
                stack.get(stack.size() - 1).resume();
                resumed.add(front());
            }
            Thread.sleep(20);
        }
    }

    private void startActivity(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        // A permission request is only printed. It stays open until a grant or deny step answers
        // it.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            String[] permissions = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            System.out.println("  permissions asked for: " + String.join(", ", permissions));
            return;
        }
        // Intents with no component or aimed at another package are printed, not run; the action
        // or data may print as null.
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            System.out.println("  intent started outside the app: " + intent.getAction() + " " + intent.getData());
            return;
        }
        // The current front activity is paused before the new one covers it, and only if it was
        // resumed.
        if (!stack.isEmpty() && resumed.remove(front())) {
            stack.get(stack.size() - 1).pause();
        }
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume to visible, which is why it
        // goes straight into resumed.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        resumed.add(controller.get());
    }

    private Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void answerPermissions(boolean grant) {
        // Answers the front activity's last request with one result for every permission asked. It
        // also updates the app's permission state, so later checks of the same permissions agree
        // with the answer.
        ShadowActivity.PermissionsRequest request = shadowOf(front()).getLastRequestedPermission();
        if (request == null) {
            System.out.println("  no permission request to answer");
            return;
        }
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(app).denyPermissions(request.requestedPermissions);
        }
        front().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The front windows, the top one first: the front activity's dialogs, then the activity. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        // Each matching dialog is inserted at index 0, which reverses the order of shown dialogs.
        // The activity's own window is always appended last.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs whose context unwraps to the front activity count, so dialogs of
            // covered activities are left out.
            if (dialog.isShowing() && activityOf(dialog.getContext()) == front()) {
                windows.add(0, dialog.getWindow().getDecorView());
            }
        }
        if (front() != null) {
            windows.add(front().getWindow().getDecorView());
        }
        return windows;
    }

    private static Activity activityOf(Context context) {
        // Unwraps ContextWrapper layers, such as a dialog's themed context, until it reaches an
        // Activity. Returns null when the chain ends in something else.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private void tap(String target) {
        // The target is tried first as an id name and then as text; getIdentifier returns 0 for an
        // unknown name. The first window with a shown match wins, so a dialog takes the tap over
        // the activity beneath it.
        int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
        for (View window : windows()) {
            View view = id != 0 ? window.findViewById(id) : null;
            view = view != null ? view : findText(window, target);
            if (view != null && view.isShown()) {
                // Climbs to the nearest clickable ancestor, for example from a label to its
                // clickable row. If none is clickable, the loop stops at the decor view, whose
                // parent is not a View.
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                return;
            }
        }
        System.out.println("  nothing to tap: " + target);
    }

    private void link(String text) {
        for (View window : windows()) {
            TextView view = findText(window, text);
            if (view != null && view.getText() instanceof Spanned) {
                // Uses the first occurrence of the text in the view. The first ClickableSpan over
                // that range gets the click.
                int start = view.getText().toString().indexOf(text);
                ClickableSpan[] spans = ((Spanned) view.getText()).getSpans(start, start + text.length(), ClickableSpan.class);
                if (spans.length > 0) {
                    spans[0].onClick(view);
                    return;
                }
            }
        }
        System.out.println("  no link over: " + text);
    }

    private static TextView findText(View view, String text) {
        // Depth-first search. The first shown TextView whose text contains the target as a
        // substring is returned.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The game's JavaScript calling demo.JSBridge: "NAME [ARGUMENT]". */
    private void js(String call) throws Exception {
        String[] parts = call.split(" ", 2);
        // Takes the first public method with the name; methods are invoked as static, with a null
        // receiver. Zero-parameter methods get no arguments, and methods with two or more
        // parameters get nulls. Boolean.parseBoolean gives false for anything but "true" in any
        // case.
        for (Method method : Class.forName("demo.JSBridge").getMethods()) {
            if (method.getName().equals(parts[0])) {
                Object[] args = new Object[method.getParameterCount()];
                if (args.length == 1) {
                    Class<?> type = method.getParameterTypes()[0];
                    String arg = parts.length > 1 ? parts[1] : "";
                    args[0] = type == double.class ? Double.parseDouble(arg)
                            : type == boolean.class ? Boolean.parseBoolean(arg)
                            : type == JSONArray.class ? new JSONArray(arg) : arg;
                }
                method.invoke(null, args);
                return;
            }
        }
        System.out.println("  JSBridge has no " + parts[0]);
    }

    private void report() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsSeen < logs.size(); logsSeen++) {
            ShadowLog.LogItem item = logs.get(logsSeen);
            // Log.DEBUG is 3, so verbose entries are skipped. "--VDIWEA" maps the types 2 to 7 to
            // letters, so type 6 prints E.
            if (item.type >= Log.DEBUG && !HOST_TAGS.contains(item.tag)) {
                System.out.println("  log " + "--VDIWEA".charAt(item.type) + "/" + item.tag + ": " + item.msg);
            }
        }
        // Each new toast prints the text of the latest toast.
        for (; toastsSeen < ShadowToast.shownToastCount(); toastsSeen++) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Vibration time adds up until reset, so resetting after printing makes the next report
        // show only new vibration.
        long vibrated = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
        if (vibrated > 0) {
            System.out.println("  vibrated " + vibrated + " ms");
            ShadowVibrator.reset();
        }
        if (front() == null) {
            System.out.println("  no screen");
            return;
        }
        List<View> windows = windows();
        // Prints the windows bottom first: the activity as "screen", then its dialogs above it.
        for (int i = windows.size() - 1; i >= 0; i--) {
            List<String> texts = new ArrayList<>();
            visibleTexts(windows.get(i), texts);
            System.out.println("  " + (i == windows.size() - 1 ? "screen " + front().getClass().getName() : "dialog")
                    + ": " + String.join(" | ", texts));
        }
    }

    private void visibleTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            // A 50-character text prints as its first 40 characters followed by "…".
            texts.add(text.length() > 40 ? text.substring(0, 40) + "…" : text);
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && view.getId() != View.NO_ID) {
            texts.add("[image " + app.getResources().getResourceEntryName(view.getId()) + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
