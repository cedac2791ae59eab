/*
 * Bundles a list of speech elements into one serializable paragraph, with Lombok generating
 * accessors, equals, hashCode, toString, a builder and both constructors.
 */
package com.ibm.hrl.debater.clients.narrative_generation;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SpeechParagraph implements Serializable {
    private static final long serialVersionUID = -9079019098253121777L;

    /**
     * Stays null when built with the no-args constructor or a builder that never sets it.
     */
    private List<SpeechElement> speechElements;
}
