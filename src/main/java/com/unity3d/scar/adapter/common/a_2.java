package com.unity3d.scar.adapter.common;

public final class a_2 extends h_2 {

  public a_2(Object... errorArgs) {
    super(b_2.SCAR_NOT_PRESENT, null, errorArgs);
  }

  public a_2(b_2 errorCode, String errorMessage, Object... errorArgs) {
    super(errorCode, errorMessage, errorArgs);
  }

  /**
   * Builds an AD_NOT_LOADED_ERROR whose message names the placement from field a; the args carry
   * a, b and the same message.
   */
  public static a_2 a(qa.c_2 loadedAdInfo) {
    String message =
        String.format("Cannot show ad that is not loaded for placement %s", loadedAdInfo.a);
    return new a_2(
        b_2.AD_NOT_LOADED_ERROR, message,
            loadedAdInfo.a, loadedAdInfo.b, message);
  }

  /**
   * Same argument layout as a(), but with QUERY_NOT_FOUND_ERROR.
   */
  public static a_2 b(qa.c_2 loadedAdInfo) {
    String message = String.format("Missing queryInfoMetadata for ad %s", loadedAdInfo.a);
    return new a_2(
        b_2.QUERY_NOT_FOUND_ERROR, message,
            loadedAdInfo.a, loadedAdInfo.b, message);
  }

  @Override
  public final String getDomain() {
    return "GMA";
  }
}
