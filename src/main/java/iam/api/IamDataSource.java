package iam.api;

import backend.RequestException;

import ob.e_2;

/**
 * Every method takes its continuation last and returns Object rather than a typed result.
 */
public interface IamDataSource {
    Object getIAMData(String appId, String messageId, String variantId, e_2 continuation);

    Object getIAMPreviewData(String appId, String previewId, e_2 continuation);

    Object listInAppMessages(String appId, String subscriptionId, e_2 continuation);

    Object sendIAMClick(String appId, String subscriptionId, String variantId, String messageId, String clickId, boolean firstClick, e_2 continuation);

    /**
     * Only the two impression methods declare RequestException.
     */
    Object sendIAMImpression(String appId, String subscriptionId, String variantId, String messageId, e_2 continuation) throws RequestException;

    Object sendIAMPageImpression(String appId, String subscriptionId, String variantId, String messageId, String pageId, e_2 continuation) throws RequestException;
}
