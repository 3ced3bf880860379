/*
 * Checks that the static $default$ helpers in the $_CC classes call the named method on the object
 * passed first and return its result. The tests use real Guava objects: a SHA-256 hasher, directed
 * graphs, a value graph, a network and a direct executor. Each test compares the helper's result
 * with what the object itself or a fresh copy gives. The last test only pins the identity of the
 * object that one helper returns.
 */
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
import com.google.common.util.concurrent.MoreExecutors;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Set;

/** The $_CC classes forward to the receiver's own method and return its result. */
public class ForwardersTest {
    @Test
    public void hasherForwardsToItsOwnPuts() {
        Hasher hasher = Hashing.sha256().newHasher();
        // The same byte, int and string fed through the helpers here and directly into a second
        // hasher must give equal hashes, which shows that every put reached the hasher in the same
        // order. The non-ASCII string also checks that the charset is passed on.
        Hasher$_CC.$default$putByte(hasher, (byte) 2);
        Hasher$_CC.$default$putInt(hasher, 8);
        assertSame(hasher, Hasher$_CC.$default$putString(hasher, "bóng đá", StandardCharsets.UTF_8));
        assertEquals(Hashing.sha256().newHasher().putByte((byte) 2).putInt(8).putString("bóng đá", StandardCharsets.UTF_8).hash(),
                hasher.hash());
    }

    @Test
    public void graphsForwardPredecessorsAndSuccessors() {
        MutableGraph<Integer> graph = GraphBuilder.directed().build();
        graph.putEdge(1, 2);
        // The single edge 1 to 2 gives successors {2} for node 1 and predecessors {1} for node 2,
        // so a helper that swapped direction would fail.
        assertEquals(Set.of(2), Graph$_CC.$default$successors(graph, 1));
        assertEquals(Set.of(1), BaseGraph$_CC.$default$predecessors(graph, 2));
        MutableValueGraph<Integer, String> valueGraph = ValueGraphBuilder.directed().build();
        valueGraph.putEdgeValue(3, 4, "v");
        assertEquals(Set.of(3), ValueGraph$_CC.$default$predecessors(valueGraph, 4));
        MutableNetwork<Integer, String> network = NetworkBuilder.directed().build();
        network.addEdge(5, 6, "e");
        assertEquals(Set.of(6), Network$_CC.$default$successors(network, 5));
    }

    @Test
    public void executorForwardsSubmit() throws Exception {
        // The direct executor runs the callable on the calling thread, so get returns its value at
        // once.
        assertEquals("done", ListeningExecutorService$_CC.$default$submit(MoreExecutors.newDirectExecutorService(), () -> "done").get());
    }

    @Test
    public void appLovinDefaultGivesTheLibrarysNoOpReference() {
        // assertSame checks identity rather than equality: given h.b and three nulls, the helper
        // must hand back exactly h.a.b.
        assertSame(h.a.b, h$_CC.$default$a(h.b, null, null, null));
    }
}
