/*
 * Serializable JSON record pairing one theme claim text with a single element index, each under
 * its snake_case key.
 */
package com.ibm.hrl.debater.clients.theme_extraction;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ThemeClaimAndElementIndex implements Serializable {

    @Getter
    @Setter
    @JsonProperty(value = "theme_claim")
    private String themeClaim;
    /**
     * Boxed Integer, so it stays null rather than zero when "element_index" is missing.
     */
    @Getter
    @Setter
    @JsonProperty(value = "element_index")
    private Integer elementIndex;
}
