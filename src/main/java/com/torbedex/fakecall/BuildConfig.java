package com.torbedex.fakecall;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
}
