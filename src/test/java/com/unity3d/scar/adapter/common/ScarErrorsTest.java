package com.unity3d.scar.adapter.common;

import static org.junit.Assert.*;

import org.junit.Test;

public class ScarErrorsTest {
    @Test
    public void errorsKeepCodeMessageAndArgs() {
        qa.c_2 info = new qa.c_2("place", "q1");
        a_2 notLoaded = a_2.a(info);
        assertEquals(b_2.AD_NOT_LOADED_ERROR, notLoaded.code);
        assertEquals("Cannot show ad that is not loaded for placement place", notLoaded.message);
        assertArrayEquals(new Object[] {"place", "q1", notLoaded.message}, notLoaded.args);
        a_2 noQuery = a_2.b(info);
        assertEquals(b_2.QUERY_NOT_FOUND_ERROR, noQuery.code);
        assertArrayEquals(new Object[] {"place", "q1", "Missing queryInfoMetadata for ad place"}, noQuery.args);
        a_2 absent = new a_2("x");
        assertEquals(b_2.SCAR_NOT_PRESENT, absent.code);
        assertArrayEquals(new Object[] {"x"}, absent.args);
    }
}
