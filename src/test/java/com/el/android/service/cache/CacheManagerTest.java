package com.el.android.service.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void putGoesToBothTiersAndDiskServesAfterMemoryEviction() {
        CacheManager.reset();
        CacheManager.clearMemory();

        CacheManager.put("lesson_42", "stored text", null);
        assertEquals("stored text", MemoryCache.get("lesson_42"));

        CacheManager.clearMemory();
        assertNull(MemoryCache.get("lesson_42"));
        assertEquals("stored text", CacheManager.get("lesson_42"));

        BuilderInfo memoryOnly = new BuilderInfo();
        memoryOnly.setIsMemory(true);
        assertEquals("stored text", CacheManager.getWithInfo("lesson_42", memoryOnly));
        assertEquals("stored text", MemoryCache.get("lesson_42"));

        assertTrue(CacheManager.remove("lesson_42"));
        assertNull(MemoryCache.get("lesson_42"));
        assertNull(CacheManager.get("lesson_42"));
    }
}
