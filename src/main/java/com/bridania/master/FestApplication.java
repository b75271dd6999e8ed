package com.bridania.master;

/**
 * The festival app's Application (named in the manifest); all set-up is MyApplication's.
 */
public class FestApplication extends MyApplication {
}
