/*
 * Holds the random seed sent with theme extraction requests.
 */
package com.ibm.hrl.debater.clients.theme_extraction;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Random;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ThemeConfiguration {
    @Getter
    @Setter
    @JsonProperty(value = "random_state")
    @Builder.Default
    private int randomState = (new Random()).nextInt(Integer.MAX_VALUE);
}
