package com.ibm.hrl.debater.rest;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Two values, e.g. a header name and value, or a key and its row.
 */
@Data
@AllArgsConstructor
public class Pair<F, S> {
    private F first;
    private S second;
}
