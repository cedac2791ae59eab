/*
 * Holds the requests together with a same-sized response list pre-filled with nulls. Cache hits
 * fill slots by index, while fillInResponses puts each new response into the next null slot, so
 * responses must arrive in the order of the misses.
 */
package com.ibm.hrl.debater.clients;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ListAndIndexInto <Q,R>
{
    private List<Q> requests;
    private int indexIntoRequests;
    private List<R> responses;
    private int indexIntoResponses;

    public ListAndIndexInto(List<Q> wholeRequest)
    {
        requests = wholeRequest;
        indexIntoRequests = 0;
        indexIntoResponses = 0;
        responses = new ArrayList<>();
        for(int i = 0; i < requests.size(); ++i)
            responses.add(null);
    }

    public void fillInResponses(List<R> resps)
    {
        for(R r: resps)
        {
            // Extra responses run past the end and throw IndexOutOfBoundsException.
            while(responses.get(indexIntoResponses) != null)
                indexIntoResponses++;
            responses.set(indexIntoResponses, r);
        }
    }
}
