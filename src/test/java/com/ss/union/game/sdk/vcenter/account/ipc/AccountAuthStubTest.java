/*
 * Drives an AccountAuthStub through the IAccountNotify interface that a host would hold, built
 * from the stub's binder. A plain AccountListener, or one that is also an AutoLoginHandler, and a
 * host IResultCallback each append one line to the shared calls list. Each assertion compares that
 * whole list, so it checks both which side was told and in what order the listener and the host
 * heard back. The force-logout test instead checks which process ids Robolectric recorded as
 * killed.
 */
package com.ss.union.game.sdk.vcenter.account.ipc;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.vcenter.IAccountNotify;
import com.ss.union.game.sdk.vcenter.IResultCallback;
import com.ss.union.game.sdk.vcenter.account.callback.AutoLoginHandler;
import com.ss.union.game.sdk.vcenter.account.listener.AccountListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host app calls the stub through its binder interface.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAuthStubTest {
    /**
     * A complete account: it has open_id, token and nick_name, and the tests expect it to give a
     * user whose open id is "u1".
     */
    private static final String ACCOUNT = "{\"open_id\":\"u1\",\"token\":\"t1\",\"nick_name\":\"n\"}";
    /**
     * JUnit makes a new test instance for each test method, so this log starts empty in every
     * test.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Each host answer is logged as "host <success> <code> <message>", so an empty message leaves
     * a trailing space, as in "host true 0 ".
     */
    private final IResultCallback host = new IResultCallback.Stub() {
        @Override
        public void onResult(boolean success, int code, String message) {
            calls.add("host " + success + " " + code + " " + message);
        }
    };

    /**
     * Failures are logged with only source and code, so the message and ext arguments are not
     * checked anywhere.
     */
    private class Listener extends AccountListener {
        @Override
        public void onSucceeded(int source, User user) {
            calls.add("succeeded " + source + " " + user.getOpenId());
        }

        @Override
        public void onFailed(int source, int errorCode, String msg, String ext) {
            calls.add("failed " + source + " " + errorCode);
        }
    }

    /**
     * The logged boolean is true only when the callback handed on is the very host object the test
     * passed in.
     */
    private class AutoLoginListener extends Listener implements AutoLoginHandler {
        @Override
        public void onGuestNormalLogin(IResultCallback callback) {
            calls.add("guest " + (callback == host));
        }

        @Override
        public void onContinueAutoLogin(IResultCallback callback) {
            calls.add("auto " + (callback == host));
        }
    }

    /**
     * Within one process the AIDL-generated asInterface returns the local stub itself, so each
     * call runs synchronously and the order in calls can be asserted directly.
     */
    private static IAccountNotify notify(AccountListener listener) {
        return IAccountNotify.Stub.asInterface(new AccountAuthStub(listener).asBinder());
    }

    @Test
    public void authorizationSuccessAnswersHostAndListener() throws Exception {
        // Success tells the listener first, with source 1, and then answers the host with true,
        // code 0 and an empty message.
        notify(new Listener()).onAuthorizationSuccess(ACCOUNT, host);
        assertEquals(List.of("succeeded 1 u1", "host true 0 "), calls);
    }

    @Test
    public void authorizationOfBadAccountFails() throws Exception {
        IAccountNotify notify = notify(new Listener());
        // Text that is not JSON gives 20001 and JSON without a token gives 20002; in both cases
        // the listener hears before the host.
        notify.onAuthorizationSuccess("not an account", host);
        notify.onAuthorizationSuccess("{\"open_id\":\"u1\"}", host);
        assertEquals(List.of("failed 1 20001", "host false 20001 账号信息无法解析",
                "failed 1 20002", "host false 20002 账号信息不完整"), calls);
    }

    @Test
    public void authorizationFailReachesListenerAsSource1() throws Exception {
        // This call carries no host callback, so only the listener entry is expected, with the
        // given code 7 passed through unchanged.
        notify(new Listener()).onAuthorizationFail(7, "denied", "");
        assertEquals(List.of("failed 1 7"), calls);
    }

    @Test
    public void guestAndAutoLoginReachOnlyAnAutoLoginHandler() throws Exception {
        // A listener that is not an AutoLoginHandler gets nothing for these two calls, and no
        // error is raised.
        IAccountNotify plain = notify(new Listener());
        plain.onGuestNormalLogin(host);
        plain.onContinueAutoLogin(host);
        assertTrue(calls.isEmpty());
        IAccountNotify handler = notify(new AutoLoginListener());
        handler.onGuestNormalLogin(host);
        handler.onContinueAutoLogin(host);
        assertEquals(List.of("guest true", "auto true"), calls);
    }

    @Test
    public void bindAnswersHostFirstAndKeeps20002FromListener() throws Exception {
        IAccountNotify notify = notify(new Listener());
        // Binding reverses the order on success: the host is answered before the listener is told.
        notify.onAuthorizationBind(ACCOUNT, host);
        // An account with only a token gives 20002, and for bind that reaches the host alone; the
        // listener is not told.
        notify.onAuthorizationBind("{\"token\":\"t1\"}", host);
        // A JSON array is not an account object, so it gives 20001, and then the listener is told
        // as well.
        notify.onAuthorizationBind("[]", host);
        assertEquals(List.of("host true 0 ", "succeeded 1 u1",
                "host false 20002 账号信息不完整",
                "host false 20001 账号信息无法解析", "failed 1 20001"), calls);
    }

    @Test
    public void forceLogoutKillsThePackagesOtherProcessesThenItsOwn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // Three processes: the app's own pid, a second process of the same package (":push", 2001)
        // and another app's process (3001).
        processes.add(new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null));
        processes.add(new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":push", 2001, null));
        processes.add(new ActivityManager.RunningAppProcessInfo("other.app", 3001, null));
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
        // The assertions below check only which pids were killed, not the order in which they were
        // killed.
        notify(new Listener()).onForceLogout();
        assertTrue(ShadowProcess.wasKilled(2001));
        assertFalse(ShadowProcess.wasKilled(3001));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
