package com.ibm.hrl.debater.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.hrl.debater.rest.Pair;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class GenerateRestHeadersTest {

    private static final List<Pair<String, String>> STANDARD = Arrays.asList(
            new Pair<>("Content-Type", "application/json"), new Pair<>("apikey", "k"));

    @Test
    void keyAlwaysTravelsAndNoCacheOnlyWhenAsked() {
        assertEquals(STANDARD, GenerateRestHeaders.generateHeadersWithCache("k", true));
        assertEquals(Arrays.asList(STANDARD.get(0), STANDARD.get(1),
                        new Pair<>("cache-control", "no-cache"), new Pair<>("pragma", "no-cache")),
                GenerateRestHeaders.generateHeadersWithCache("k", false));
        assertEquals(Arrays.asList(STANDARD.get(0), STANDARD.get(1), new Pair<>("X-B3-SpanId", "1")),
                GenerateRestHeaders.generateHeaders("k", Collections.singletonList(new Pair<>("X-B3-SpanId", "1"))));
    }
}
