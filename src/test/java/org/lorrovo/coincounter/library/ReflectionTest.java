package org.lorrovo.coincounter.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import app.billing.ActionDispatcher;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Methods found and invoked by reflection, and the storage URL of a gs:// Uri. */
@RunWith(RobolectricTestRunner.class)
public class ReflectionTest {

    @Test
    public void methodsFoundAndInvokedByReflection() throws Exception {
        ActionDispatcher length = new ActionDispatcher(int.class, "length", new Class[0], 0);
        // length matches because String.length returns int; asking for a String return type gives
        // null.
        assertNotNull(length.findMethod(String.class));
        assertEquals(5, length.invokeMethod("coins"));
        assertNull(new ActionDispatcher(String.class, "length", new Class[0], 0).findMethod(String.class));
        // A target without the method makes invokeMethod throw AssertionError, while invokeQuietly
        // returns without throwing.
        assertThrows(AssertionError.class, () -> length.invokeMethod(new Object()));
        length.invokeQuietly(new Object());

        // A null return type still finds charAt by name and parameter types.
        ActionDispatcher charAt = new ActionDispatcher(null, "charAt", new Class[] {int.class}, 0);
        // invokeMethod leaves the thrown exception wrapped in InvocationTargetException, while
        // invokeQuietly rethrows the unchecked cause itself.
        assertThrows(InvocationTargetException.class, () -> charAt.invokeMethod("", 3));
        assertThrows(StringIndexOutOfBoundsException.class, () -> charAt.invokeQuietly("", 3));
        StringReader closed = new StringReader("x");
        closed.close();
        // A checked cause, here the IOException from reading a closed reader, comes back wrapped
        // in an AssertionError.
        AssertionError error = assertThrows(AssertionError.class,
                () -> new ActionDispatcher(null, "read", new Class[0], 0).invokeQuietly(closed));
        assertTrue(error.getCause() instanceof IOException);
    }

    @Test
    public void storageUrlBuiltFromGsUri() {
        // The bucket becomes a b segment; the doubled leading slash and the trailing slash are
        // dropped, and the rest joins into one o segment with each slash escaped as %2F.
        assertEquals("https://firebasestorage.googleapis.com/v0/b/bkt/o/users%2Fu1%2Fbackup.tar.bz2",
                new ActionDispatcher(Uri.parse("gs://bkt//users/u1/backup.tar.bz2/")).secondary.toString());
        // A path of only a slash adds no o segment.
        assertEquals("https://firebasestorage.googleapis.com/v0/b/bkt",
                new ActionDispatcher(Uri.parse("gs://bkt/")).secondary.toString());
    }
}
