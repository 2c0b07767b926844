/*
 * Declares the in-app message network calls used by the message code. Each takes a Continuation as
 * its last parameter and returns an Object, the Kotlin suspending-call shape, so Java callers must
 * supply the continuation that receives the result.
 */
package iam.api;

import backend.RequestException;

import kotlin.coroutines.Continuation;

public interface IamDataSource {
    Object getIAMData(String appId, String messageId, String variantId, Continuation continuation);

    Object getIAMPreviewData(String appId, String previewId, Continuation continuation);

    Object listInAppMessages(String appId, String subscriptionId, Continuation continuation);

    Object sendIAMClick(String appId, String subscriptionId, String variantId, String messageId, String clickId, boolean firstClick, Continuation continuation);

    /**
     * Only the two impression calls declare RequestException, so Java callers of these two must
     * catch or rethrow it.
     */
    Object sendIAMImpression(String appId, String subscriptionId, String variantId, String messageId, Continuation continuation) throws RequestException;

    Object sendIAMPageImpression(String appId, String subscriptionId, String variantId, String messageId, String pageId, Continuation continuation) throws RequestException;
}
