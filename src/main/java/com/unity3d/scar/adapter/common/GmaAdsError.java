package com.unity3d.scar.adapter.common;

public final class GmaAdsError extends AdsError {

  public GmaAdsError(Object... errorArgs) {
    super(ErrorCode.SCAR_NOT_PRESENT, null, errorArgs);
  }

  public GmaAdsError(ErrorCode errorCode, String errorMessage, Object... errorArgs) {
    super(errorCode, errorMessage, errorArgs);
  }

  /**
   * Builds an AD_NOT_LOADED_ERROR whose message names the placement; the args carry the placement,
   * the query id and the same message.
   */
  public static GmaAdsError adNotLoadedError(qa.LoadedAdInfo loadedAdInfo) {
    String message =
        String.format("Cannot show ad that is not loaded for placement %s", loadedAdInfo.placementId);
    return new GmaAdsError(
        ErrorCode.AD_NOT_LOADED_ERROR, message,
            loadedAdInfo.placementId, loadedAdInfo.queryId, message);
  }

  /**
   * Same argument layout as adNotLoadedError(), but with QUERY_NOT_FOUND_ERROR.
   */
  public static GmaAdsError queryNotFoundError(qa.LoadedAdInfo loadedAdInfo) {
    String message = String.format("Missing queryInfoMetadata for ad %s", loadedAdInfo.placementId);
    return new GmaAdsError(
        ErrorCode.QUERY_NOT_FOUND_ERROR, message,
            loadedAdInfo.placementId, loadedAdInfo.queryId, message);
  }

  @Override
  public final String getDomain() {
    return "GMA";
  }
}
