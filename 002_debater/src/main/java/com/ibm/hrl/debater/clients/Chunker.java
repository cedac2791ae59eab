/*
 * Splits a list into consecutive subList views of at most chunkSize elements, advancing indexInto
 * on each getNextChunk call; once the input is used up, each call returns an empty list.
 */
package com.ibm.hrl.debater.clients;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Chunker <Q>
{
    private int chunkSize = Integer.MAX_VALUE;
    private List<Q> wholeInput;
    private int indexInto;

    public Chunker(List<Q> wholeInput, int chunkSize)
    {
        this.chunkSize = chunkSize;
        this.wholeInput = wholeInput;
        this.indexInto = 0;
    }

    public List<Q> getNextChunk()
    {
        // long arithmetic keeps a huge chunkSize from overflowing
        int endOfChunk = (int) Math.min((long) indexInto + chunkSize, wholeInput.size());
        // subList returns a view backed by wholeInput, not a copy.
        List<Q> toReturn = wholeInput.subList(indexInto, endOfChunk);
        indexInto = endOfChunk;
        return toReturn;
    }
}
