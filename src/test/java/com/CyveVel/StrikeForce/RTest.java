/*
 * Checks that the compiled R class matches the symbol table aapt2 writes when it compiles and
 * links the app's resources, by running the toolchain and comparing each nested R field against
 * the generated text file.
 */
package com.CyveVel.StrikeForce;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
  @Test
  public void appLinksWithRIds() throws Exception {
    // The && means a failed compile skips the link, so waitFor returns nonzero.
    Process link = new ProcessBuilder("sh", "-c", "aapt2 compile --dir src/main/res -o target/res.zip && aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml --output-text-symbols target/R.txt -o target/app.ap_ target/res.zip").inheritIO().start();
    assertEquals(0, link.waitFor());
    Set<String> ids = new HashSet<>();
    // Each entry mimics an R.txt line: field home in R.id with value 5 becomes "int id home
    // 0x00000005".
    for (Class<?> type : R.class.getDeclaredClasses())
      for (Field f : type.getDeclaredFields())
        ids.add(String.format("int %s %s 0x%08x", type.getSimpleName(), f.getName(), f.getInt(null)));
    // Comparing sets ignores line order, but any extra or missing symbol fails.
    assertEquals(ids, new HashSet<>(Files.readAllLines(Paths.get("target/R.txt"))));
  }
}
