// Stand-in for Crashlytics, which the registries here do not serve: it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
