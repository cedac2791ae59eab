/*
 * Jackson-mapped, serializable record of a theme, its phrasing and a list of integer indices, read
 * from the snake_case JSON keys; Lombok supplies the no-argument constructor and setters Jackson
 * fills, plus equals and hashCode.
 */
package com.ibm.hrl.debater.clients.theme_extraction;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ThemeAndElementIndices implements Serializable {
    @Getter
    @Setter
    @JsonProperty(value = "theme")
    private String theme;
    @Getter
    @Setter
    @JsonProperty(value = "theme_phrasing")
    private String themePhrasing;
    /**
     * The boxed list can arrive null when the JSON omits this key.
     */
    @Getter
    @Setter
    @JsonProperty(value = "indices_of_elements_in_original_cluster_list")
    private List<Integer> indicesOfElementsInOriginalClusterList;
}
