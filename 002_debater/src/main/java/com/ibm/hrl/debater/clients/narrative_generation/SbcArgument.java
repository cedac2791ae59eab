/*
 * Lombok data holder for one argument record. Lombok generates both constructors, a builder,
 * accessors, equals, hashCode and toString from the six fields below.
 */
package com.ibm.hrl.debater.clients.narrative_generation;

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
public class SbcArgument {
    private String id;
    private String argumentId;
    private String argumentText;
    private String reason;
    private boolean inSpeech;
    private String userId;
}
