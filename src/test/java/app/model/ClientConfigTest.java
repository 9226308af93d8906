/*
 * Checks the bytes ClientConfig produces from its builders: each set field is a tag byte followed
 * by a length and its body, in declaration order, with one entry per repeated item. Null fields
 * are left out, and an empty config gives no bytes at all.
 */
package app.model;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ClientConfigTest {
    @Test
    public void encodesFieldsInDeclarationOrderAndLeavesOutEmptyOnes() {
        ClientConfig config = ClientConfig.builder()
                .setPolicy(new Policy())
                .addItem(ResourceSet.builder().setName("ab")
                        .setScopes(Arrays.asList(new ResourceScope(), new ResourceScope())).build())
                .addItem(ResourceSet.builder().build())
                .setLabel("x")
                .build();
        // 0x0A tags field 1, 0x12 field 2 and 0x22 field 4, each as (field number << 3 | 2). The
        // first item's length of 8 covers two empty scopes (4 bytes) plus the name's tag, length
        // and two bytes (4 bytes).
        assertArrayEquals(new byte[] {
                0x0A, 0x00,                                     // policy: empty message
                0x12, 0x08, 0x0A, 0x00, 0x0A, 0x00, 0x12, 0x02, 'a', 'b', // item: two scopes, name
                0x12, 0x00,                                     // item with no scopes and no name
                0x22, 0x01, 'x'                                 // label; null metadata left out
        }, config.toByteArray());
        // An empty builder encodes to a zero-length array.
        assertArrayEquals(new byte[0], ClientConfig.builder().build().toByteArray());
    }
}
