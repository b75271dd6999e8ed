/*
 * Runs the wrapped task once the login attempt ends, whether it succeeded or failed, so the task
 * always proceeds.
 */
package com.bridania.master.api;

final class LoginCallbackAdapter implements Callback2 {
    final Task task;
    LoginCallbackAdapter( Task task ) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        this.task.execute();
    }

    @Override
    public void onFailure() {
        this.task.execute();
    }
}
