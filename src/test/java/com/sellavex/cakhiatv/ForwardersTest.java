package com.sellavex.cakhiatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.applovin.exoplayer2.d.h;
import com.applovin.exoplayer2.d.h$_CC;
import com.google.common.graph.BaseGraph$_CC;
import com.google.common.graph.Graph$_CC;
import com.google.common.graph.GraphBuilder;
import com.google.common.graph.MutableGraph;
import com.google.common.graph.MutableNetwork;
import com.google.common.graph.MutableValueGraph;
import com.google.common.graph.Network$_CC;
import com.google.common.graph.NetworkBuilder;
import com.google.common.graph.ValueGraph$_CC;
import com.google.common.graph.ValueGraphBuilder;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hasher$_CC;
import com.google.common.hash.Hashing;
import com.google.common.util.concurrent.ListeningExecutorService$_CC;
import com.google.common.util.concurrent.ListeningScheduledExecutorService$_CC;
import com.google.common.util.concurrent.MoreExecutors;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** The $_CC classes forward to the receiver's own method and return its result. */
public class ForwardersTest {
    @Test
    public void hasherForwardsEveryPut() {
        Hasher hasher = Hashing.sha256().newHasher();
        Hasher$_CC.$default$putBoolean(hasher, true);
        Hasher$_CC.$default$putByte(hasher, (byte) 2);
        Hasher$_CC.$default$putBytes(hasher, ByteBuffer.wrap(new byte[]{3}));
        Hasher$_CC.$default$putBytes(hasher, new byte[]{4});
        Hasher$_CC.$default$putBytes(hasher, new byte[]{5, 6, 7}, 1, 1);
        Hasher$_CC.$default$putChar(hasher, 'c');
        Hasher$_CC.$default$putDouble(hasher, 1.5);
        Hasher$_CC.$default$putFloat(hasher, 2.5f);
        Hasher$_CC.$default$putInt(hasher, 8);
        Hasher$_CC.$default$putLong(hasher, 9L);
        Hasher$_CC.$default$putShort(hasher, (short) 10);
        Hasher$_CC.$default$putString(hasher, "bóng", StandardCharsets.UTF_8);
        assertSame(hasher, Hasher$_CC.$default$putUnencodedChars(hasher, "đá"));
        assertEquals(Hashing.sha256().newHasher().putBoolean(true).putByte((byte) 2).putBytes(ByteBuffer.wrap(new byte[]{3}))
                .putBytes(new byte[]{4}).putBytes(new byte[]{6}).putChar('c').putDouble(1.5).putFloat(2.5f).putInt(8)
                .putLong(9L).putShort((short) 10).putString("bóng", StandardCharsets.UTF_8).putUnencodedChars("đá").hash(),
                hasher.hash());
    }

    @Test
    public void graphsForwardPredecessorsAndSuccessors() {
        MutableGraph<Integer> graph = GraphBuilder.directed().build();
        graph.putEdge(1, 2);
        assertEquals(Set.of(2), Graph$_CC.$default$successors(graph, 1));
        assertEquals(Set.of(1), Graph$_CC.$default$predecessors(graph, 2));
        assertEquals(Set.of(2), BaseGraph$_CC.$default$successors(graph, 1));
        assertEquals(Set.of(1), BaseGraph$_CC.$default$predecessors(graph, 2));
        MutableValueGraph<Integer, String> valueGraph = ValueGraphBuilder.directed().build();
        valueGraph.putEdgeValue(3, 4, "v");
        assertEquals(Set.of(4), ValueGraph$_CC.$default$successors(valueGraph, 3));
        assertEquals(Set.of(3), ValueGraph$_CC.$default$predecessors(valueGraph, 4));
        MutableNetwork<Integer, String> network = NetworkBuilder.directed().build();
        network.addEdge(5, 6, "e");
        assertEquals(Set.of(6), Network$_CC.$default$successors(network, 5));
        assertEquals(Set.of(5), Network$_CC.$default$predecessors(network, 6));
    }

    @Test
    public void executorsForwardSubmitAndSchedule() throws Exception {
        assertEquals("done", ListeningExecutorService$_CC.$default$submit(MoreExecutors.newDirectExecutorService(), () -> "done").get());
        assertEquals("given", ListeningExecutorService$_CC.$default$submit(MoreExecutors.newDirectExecutorService(), () -> { }, "given").get());
        var scheduled = MoreExecutors.listeningDecorator(Executors.newSingleThreadScheduledExecutor());
        assertEquals("later", ListeningScheduledExecutorService$_CC.$default$schedule(scheduled, () -> "later", 1, TimeUnit.MILLISECONDS).get());
        scheduled.shutdown();
    }

    @Test
    public void appLovinDefaultGivesTheNoOpSessionReference() {
        assertSame(h.a.b, h$_CC.$default$a(h.b, null, null, null));
    }
}
