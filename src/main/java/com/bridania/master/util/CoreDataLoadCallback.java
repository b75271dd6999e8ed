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
     * A failed import still ends startup, with the data of the last load.
     */
    @Override
    public void onImportFailed() {
        StartupTasks.listener.onFinished();
    }
}
