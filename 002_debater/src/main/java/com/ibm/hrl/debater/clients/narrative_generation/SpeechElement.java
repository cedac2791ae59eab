/*
 * Serializable piece of generated speech, held as two text forms and linked to the argument
 * identity sets that contributed to it.
 */
package com.ibm.hrl.debater.clients.narrative_generation;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
@ToString
public class SpeechElement implements Serializable {
    private static final long serialVersionUID = -3329491281348014631L;

    private String elementText;
    private String elementTextWithTts;
    /**
     * Each entry pairs a representative argument with its similar ones, and nothing here stops
     * this list from being null.
     */
    private List<SbcIdentitySet> contributingArguments;
}
