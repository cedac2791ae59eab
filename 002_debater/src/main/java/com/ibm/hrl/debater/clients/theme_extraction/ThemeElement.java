/*
 * Groups, for one JSON object, a list of theme metadata, one claim with its element index and one
 * theme with its element indices, built through Lombok's builder or constructors.
 */
package com.ibm.hrl.debater.clients.theme_extraction;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ThemeElement {
    /**
     * These fields have package access, so other classes in this package can read or write them
     * directly as well as through the setters.
     */
    @Getter
    @Setter
    @JsonProperty(value = "themes")
    List<ThemeMetadata> themes;

    @Getter
    @Setter
    @JsonProperty(value = "theme_claims_and_element_index")
    ThemeClaimAndElementIndex claimsAndElementIndex;

    @Getter
    @Setter
    @JsonProperty(value = "theme_element_indices")
    ThemeAndElementIndices elementIndices;
}
