package com.altanor.carelink;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
