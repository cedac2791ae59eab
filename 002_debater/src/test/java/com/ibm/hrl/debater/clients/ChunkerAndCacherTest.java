/*
 * Checks the chunking and caching helpers. Chunker hands out fixed-size slices in order and then
 * empty lists. Cacher reports which requests have no cached answer, and ListAndIndexInto puts
 * fetched responses back into their original slots. CacherAndChunker combines the two, handing out
 * only the uncached requests, a chunk at a time.
 */
package com.ibm.hrl.debater.clients;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class ChunkerAndCacherTest {

    @Test
    void chunkerSplitsInOrderThenRunsDry() {
        Chunker<Integer> chunker = new Chunker<>(Arrays.asList(1, 2, 3, 4, 5), 2);
        assertEquals(Arrays.asList(1, 2), chunker.getNextChunk());
        assertEquals(Arrays.asList(3, 4), chunker.getNextChunk());
        // The last chunk holds the one element left over, not a full chunk.
        assertEquals(Collections.singletonList(5), chunker.getNextChunk());
        assertTrue(chunker.getNextChunk().isEmpty());
    }

    @Test
    void cacherAnswersHitsAndResponsesFillTheGaps() {
        Cacher<String, Integer> cacher = new Cacher<>(10);
        cacher.addElementsToCache(Arrays.asList("b", "d"), Arrays.asList(2, 4));
        ListAndIndexInto<String, Integer> requests = new ListAndIndexInto<>(Arrays.asList("a", "b", "c", "d"));

        // "b" and "d" are cached, so only "a" and "c" are missing, in request order.
        List<String> misses = cacher.getNotInCache(requests);
        assertEquals(Arrays.asList("a", "c"), misses);
        // The two responses fill the slots of "a" and "c", and the cached 2 and 4 sit in the other
        // slots.
        requests.fillInResponses(Arrays.asList(1, 3));
        assertEquals(Arrays.asList(1, 2, 3, 4), requests.getResponses());
        // Once every slot has a response, no request is reported as missing.
        assertTrue(cacher.getNotInCache(requests).isEmpty());

        // Two keys with only one value are rejected with an exception.
        assertThrows(RuntimeException.class, () -> cacher.addElementsToCache(misses, Collections.singletonList(1)));
    }

    @Test
    void cacherAndChunkerHandsOutMissesInChunks() {
        CacherAndChunker<String, Integer> cacherAndChunker = new CacherAndChunker<>(2, 10);
        cacherAndChunker.addElementsToCache(Collections.singletonList("b"), Collections.singletonList(2));
        ListAndIndexInto<String, Integer> requests = new ListAndIndexInto<>(Arrays.asList("a", "b", "c", "d"));

        // "b" is cached, so the misses "a", "c" and "d" come out two at a time.
        assertEquals(Arrays.asList("a", "c"), cacherAndChunker.getNextChunk(requests));
        assertEquals(Collections.singletonList("d"), cacherAndChunker.getNextChunk(requests));
        assertTrue(cacherAndChunker.getNextChunk(requests).isEmpty());
        // Handing out chunks fills no responses: only the cached "b" has a value.
        assertEquals(Arrays.asList(null, 2, null, null), requests.getResponses());
    }
}
