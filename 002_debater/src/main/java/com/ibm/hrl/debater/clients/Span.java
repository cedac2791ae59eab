package com.ibm.hrl.debater.clients;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A range from start to end, e.g. a sentence length bound or a claim's token span.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Span {
    private int start;
    private int end;
}
