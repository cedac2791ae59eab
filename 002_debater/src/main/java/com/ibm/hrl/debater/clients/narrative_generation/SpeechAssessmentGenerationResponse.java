/*
 * Lombok data holder for the outcome of one speech generation request: its status, any error
 * message, request and completion times, and the directory of the resulting zip.
 */
package com.ibm.hrl.debater.clients.narrative_generation;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class SpeechAssessmentGenerationResponse {
    private String speechGenerationUniqId;
    private ScResultStatus status;
    private String errorMessage;
    private Date timeOfRequest;
    private Date timeOfCompletion;
    private String responseId;
    private String pathToDirectoryOfResultingZip;
}
