package com.zalvaza.game;

import static org.junit.Assert.*;

import com.zalvaza.AppTestBase;
import com.zalvaza.sdk.config.AdConfigStore;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmokeTest extends AppTestBase {
    @Test
    public void startsAndReceivesConfig() {
        awaitInit();
        assertEquals(11, AdConfigStore.adInfoList.size());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity);
    }

    @Test
    public void secondTestStartsFresh() {
        assertFalse(state().initialized);
        awaitInit();
        assertEquals(11, AdConfigStore.adInfoList.size());
    }
}
