/*
 * Groups one representative argument with the arguments similar to it. Jackson reads and writes
 * these fields under the JSON keys sbcArgument and similarSbcArguments.
 */
package com.ibm.hrl.debater.clients.narrative_generation;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
@ToString
public class SbcIdentitySet implements Serializable {
    private static final long serialVersionUID = 8685016398285038407L;

    @JsonProperty("sbcArgument")
    @NonNull
    private Argument representativeArgument;
    @JsonProperty("similarSbcArguments")
    @NonNull
    private List<Argument> similarArguments;
}
