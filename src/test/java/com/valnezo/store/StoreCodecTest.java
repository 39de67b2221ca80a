/*
 * Checks two SDK codec pieces under Robolectric: SessionToken, which packs a payload and a session
 * id into an uppercase-hex string and parses it back, and GifSplitter, which reads a GIF's header
 * and then writes each frame to its own file with its timing. The GIF is built in memory by
 * twoFrameGif, so every expected count, delay and disposal follows from its bytes. readHeader must
 * succeed before split is called.
 */
package com.valnezo.store;

import com.valnezo.sdk.codec.SessionToken;
import com.valnezo.sdk.codec.gif.GifSplitter;
import com.valnezo.sdk.codec.gif.GraphicControlExtension.DisposalMethod;
import com.valnezo.sdk.frame.GifFrames;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** What the store does with the items it sends: the session token that goes with them, and gifs split into frames. */
@RunWith(RobolectricTestRunner.class)
public class StoreCodecTest {
    /**
     * Each test gets a fresh directory that JUnit deletes afterwards, and the splitter writes its
     * frame files under it.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sessionTokenRoundTripsItsPayloadAndSession() {
        String url = "http://cdn.sticker-sdk.example/emoji/cat_1.gif";
        String token = new SessionToken(url, "session-42", true).encode();
        assertTrue(token, token.matches("[0-9A-F]+"));
        assertFalse(token.contains("session-42"));
        SessionToken back = SessionToken.parse(token);
        assertEquals(url, back.getPayload());
        assertEquals("session-42", back.getSessionId());

        // Text that is not a token still parses, with the whole string as its payload; a short
        // string, or a token with its last 16 characters cut off, gives null.
        assertEquals(url, SessionToken.parse(url).getPayload());
        assertNull(SessionToken.parse("ABC"));
        assertNull(SessionToken.parse(token.substring(0, token.length() - 16)));
    }

    @Test
    public void gifSplitterWritesOneGifPerFrameWithItsDelay() throws Exception {
        File out = new File(folder.getRoot(), "frames");
        GifSplitter splitter = new GifSplitter(new ByteArrayInputStream(twoFrameGif()), out);
        assertTrue(splitter.readHeader());
        GifFrames frames = splitter.split();
        assertEquals(2, frames.getFrameCount());
        assertEquals(3, frames.loopCount);
        assertArrayEquals(new int[]{100, 200}, frames.delays);
        // The duration is the sum of the frame delays: 100 + 200 = 300 ms.
        assertEquals(300, frames.getDuration());
        assertArrayEquals(new DisposalMethod[]{DisposalMethod.DO_NOT_DISPOSE, DisposalMethod.RESTORE_TO_BACKGROUND},
                frames.disposals);
        for (int i = 0; i < 2; i++) {
            // Frames are named by index (0.gif, 1.gif), and each is a 1×1 GIF that ImageIO decodes
            // to an opaque black pixel, ARGB 0xff000000.
            assertEquals(new File(out, i + ".gif"), frames.frames[i]);
            BufferedImage image = ImageIO.read(frames.frames[i]);
            assertEquals(1, image.getWidth());
            assertEquals(0xff000000, image.getRGB(0, 0));
        }

        GifSplitter notAGif = new GifSplitter(new ByteArrayInputStream("PNG image".getBytes("US-ASCII")), out);
        // Without a GIF signature readHeader returns false, and split then throws
        // IllegalStateException instead of writing frames.
        assertFalse(notAGif.readHeader());
        try {
            notAGif.split();
            fail("split a file that is not a gif");
        } catch (IllegalStateException expected) {
        }
    }

    /** A 1×1 gif (black and white colours) that loops 3 times: a black frame for 100 ms, then one for 200 ms. */
    private static byte[] twoFrameGif() throws Exception {
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        gif.write("GIF89a".getBytes("US-ASCII"));
        gif.write(new byte[]{1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, (byte) 0xff, (byte) 0xff, (byte) 0xff});
        gif.write(new byte[]{0x21, (byte) 0xff, 11});
        gif.write("NETSCAPE2.0".getBytes("US-ASCII"));
        gif.write(new byte[]{3, 1, 3, 0, 0});
        for (int[] frame : new int[][]{{0x04, 10}, {0x08, 20}}) {
            // GIF delays count hundredths of a second, so the second value of each pair (10, 20)
            // gives the 100 and 200 ms asserted above; the first value carries that frame's
            // expected disposal.
            gif.write(new byte[]{0x21, (byte) 0xf9, 4, (byte) frame[0], (byte) frame[1], 0, 0, 0});
            gif.write(new byte[]{0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0});
        }
        gif.write(0x3b);
        return gif.toByteArray();
    }
}
