/*
 * Pairs a theme string with a p-value; the builder or all-arguments constructor sets both fields
 * at once.
 */
package com.ibm.hrl.debater.clients.theme_extraction;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ThemeAndPvalue {
    @Getter
    @Setter
    @JsonProperty(value = "theme")
    private String theme;
    /**
     * With no JSON name given, this key follows Jackson's default naming from the accessors, not a
     * snake_case name.
     */
    @Getter
    @Setter
    private double pValue;
}
