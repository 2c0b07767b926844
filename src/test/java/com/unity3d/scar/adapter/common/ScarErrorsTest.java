/*
 * Checks that GmaAdsError's adNotLoadedError and queryNotFoundError factories and its one-string
 * constructor set the expected ErrorCode and args. For each factory, the args are the placement
 * id, the query id, and then a message built from the placement id.
 */
package com.unity3d.scar.adapter.common;

import static org.junit.Assert.*;

import org.junit.Test;

public class ScarErrorsTest {
    @Test
    public void errorsKeepCodeMessageAndArgs() {
        qa.LoadedAdInfo info = new qa.LoadedAdInfo("place", "q1");
        GmaAdsError notLoaded = GmaAdsError.adNotLoadedError(info);
        assertEquals(ErrorCode.AD_NOT_LOADED_ERROR, notLoaded.code);
        assertEquals("Cannot show ad that is not loaded for placement place", notLoaded.message);
        assertArrayEquals(new Object[] {"place", "q1", notLoaded.message}, notLoaded.args);
        GmaAdsError noQuery = GmaAdsError.queryNotFoundError(info);
        assertEquals(ErrorCode.QUERY_NOT_FOUND_ERROR, noQuery.code);
        // The message of this error is checked only through the third args slot.
        assertArrayEquals(new Object[] {"place", "q1", "Missing queryInfoMetadata for ad place"}, noQuery.args);
        GmaAdsError absent = new GmaAdsError("x");
        assertEquals(ErrorCode.SCAR_NOT_PRESENT, absent.code);
        assertArrayEquals(new Object[] {"x"}, absent.args);
    }
}
