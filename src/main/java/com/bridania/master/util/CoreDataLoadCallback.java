package com.bridania.master.util;

/**
 * After a successful update import, starts the user-data upload and then ends startup.
 */
class CoreDataLoadCallback implements ImportCallback {

    final CoreDataLoadTask task;

    CoreDataLoadCallback(CoreDataLoadTask task) {
        this.task = task;
    }

    @Override
    public void onImportComplete() {
        UserDataUploadTask userDataUploader = new UserDataUploadTask();
        BluetoothUtils.execute(userDataUploader, new Object[0]);
        StartupTasks.listener.onFinished();
    }

    /**
     * onFinished is not called here. It is reached only through onImportComplete or a failed
     * download.
     */
    @Override
    public void onImportFailed() {
        // FAIL
    }
}
