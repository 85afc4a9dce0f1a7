/*
 * Binder stub that receives account notifications from another process and relays them to an
 * AccountListener. On authorization success it parses an AccountInfo, authorizes through the
 * listener, and reports the outcome back through the IResultCallback. An authorization bind does
 * the same through a throwaway listener, then forwards the result to the main listener itself.
 * Guest and auto-login requests reach the listener only if it also implements AutoLoginHandler. A
 * forced logout kills this app's processes, ending with the current one.
 */
package com.ss.union.game.sdk.vcenter.account.ipc;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.vapp.VLog;
import com.ss.union.game.sdk.vcenter.IAccountNotify;
import com.ss.union.game.sdk.vcenter.IResultCallback;
import com.ss.union.game.sdk.vcenter.account.callback.AutoLoginHandler;
import com.ss.union.game.sdk.vcenter.account.callback.LoginCallback;
import com.ss.union.game.sdk.vcenter.account.listener.AccountListener;
import com.ss.union.game.sdk.vcenter.model.AccountInfo;

import java.util.List;

/**
 * 授权
 */
public final class AccountAuthStub extends IAccountNotify.Stub {
    /**
     * Target of the relayed events; it is set once, in the constructor.
     */
    private AccountListener accountListener;

    public AccountAuthStub(AccountListener accountListener) {
        this.accountListener = accountListener;
    }

    @Override
    public void onAuthorizationSuccess(String infoStr, final IResultCallback callback) throws RemoteException {
        VLog.Account.d("通知sdk，onAuthorizationSuccess: result" + infoStr);
        AccountInfo info = AccountInfo.parse(infoStr);
        // This path uses source 1. The LoginCallback turns the listener's outcome into
        // onResult(true, 0, "") or onResult(false, code, msg). Any exception from the remote call
        // is only printed, so it never propagates into the listener's code.
        accountListener.authorize(info, 1, new LoginCallback() {
            @Override
            public void onSucceeded(int source, User user) {
                try {
                    callback.onResult(true, 0, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int source, int errorCode, String msg, String ext) {
                try {
                    callback.onResult(false, errorCode, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAuthorizationFail(int errorCode, String msg, String ext) throws RemoteException {
        VLog.Account.d("通知sdk，onAuthorizationFail: code" + errorCode + ",message: " + msg + ",ext:" + ext);
        // Failures are reported with the same source value 1 that the success path uses.
        accountListener.onFailed(
                1,
                errorCode, msg, ext);
    }

    @Override
    public void onGuestNormalLogin(IResultCallback callback) throws RemoteException {
        VLog.Account.d("通知sdk，onGuestNormalLogin");
        // If the listener lacks AutoLoginHandler, the request is dropped and the callback is never
        // invoked.
        if (accountListener instanceof AutoLoginHandler) {
            ((AutoLoginHandler) accountListener).onGuestNormalLogin(callback);
        }
    }

    @Override
    public void onContinueAutoLogin(IResultCallback callback) throws RemoteException {
        VLog.Account.d("通知sdk，onContinueAutoLogin");
        if (accountListener instanceof AutoLoginHandler) {
            ((AutoLoginHandler) accountListener).onContinueAutoLogin(callback);
        }
    }

    @Override
    public void onForceLogout() throws RemoteException {
        VLog.Account.d("通知sdk,账号和摸摸鱼的账号不一致，用户强制退出游戏");

        Context context = GlobalApplicationUtils.getContext();
        // killGameProcesses ends the current process, so nothing after this call runs.
        killGameProcesses(context);
    }

    /**
     * 结束本应用的其他进程（最多处理前4个），最后结束当前进程
     *
     * @param context
     */
    private void killGameProcesses(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
            // Only processes whose name starts with this package name are counted, and the fifth
            // match breaks the loop. Example: for pkg, pkg:push, pkg:web, pkg:a, pkg:b, the first
            // four are handled and pkg:b stops the loop.
            int count = 0;
            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                String processName = info.processName;
                if (TextUtils.isEmpty(processName)) {
                    continue;
                }
                if (processName.startsWith(context.getPackageName())) {
                    count++;
                    if (count >= 5) {
                        break;
                    }
                    // The current process is skipped here so that it dies last, in the finally
                    // block.
                    if (info.pid != Process.myPid()) {
                        Process.killProcess(info.pid);
                    }
                }
            }
        } catch (Throwable ignored) {
        } finally {
            // This runs even if the process lookup throws, so the current process always ends.
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onAuthorizationBind(String accountStr, final IResultCallback callback) throws RemoteException {
        VLog.Account.d("通知sdk，做授权绑定，绑定结果需要ipc回给摸摸鱼: " + accountStr);
        AccountInfo account = AccountInfo.parse(accountStr);
        // Authorization goes through a fresh EmptyAccountListener with source 2. The main listener
        // learns of the bind only through the callbacks below, which always report source 1.
        new EmptyAccountListener().authorize(account, 2, new LoginCallback() {
            @Override
            public void onSucceeded(int source, User user) {
                try {
                    // The remote side is answered before the local listener is notified.
                    callback.onResult(true, 0, "");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                accountListener.onSucceeded(1, user);
            }

            @Override
            public void onFailed(int source, int errorCode, String msg, String ext) {
                try {
                    callback.onResult(false, errorCode, msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Error 20002 is still reported to the remote side but is not passed on to the
                // listener.
                if (errorCode == 20002) {
                    return;
                }
                accountListener.onFailed(1, errorCode, msg, ext);
            }
        });
    }

    /**
     * Its overrides do nothing, so bind results reach the stub only through the LoginCallback
     * passed to authorize.
     */
    private static class EmptyAccountListener extends AccountListener {
        @Override
        public void onSucceeded(int source, User user) {
        }

        @Override
        public void onFailed(int source, int errorCode, String msg, String ext) {
        }
    }
}
