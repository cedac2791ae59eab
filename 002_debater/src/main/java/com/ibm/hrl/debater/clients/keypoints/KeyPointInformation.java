/*
 * Holds a key point's text with its count of matching arguments; Lombok generates accessors,
 * constructors and a builder.
 */
package com.ibm.hrl.debater.clients.keypoints;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
public class KeyPointInformation {

    private String keyPointText;
    private int  numOfMatchingArguments;
}
