package jp.torletor.bassfishing;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
