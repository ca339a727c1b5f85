/*
 * Copies IN.jar to OUT.jar entry by entry in the same order, passing each .class entry through
 * rewrite and copying all other entries byte for byte.
 */
import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/**
 * kotlin-android-extensions on Maven Central is built for kotlin-compiler-embeddable, whose
 * IntelliJ classes live in org.jetbrains.kotlin.com.intellij; kotlin-maven-plugin runs the
 * unshaded kotlin-compiler (com.intellij). This rewrites the class files' constant pools
 * (CONSTANT_Utf8 entries only) from the shaded to the plain package names.
 * Usage: java tools/Unshade.java IN.jar OUT.jar
 */
public class Unshade {
  static final String[][] MAP = {
    {"org/jetbrains/kotlin/com/intellij/", "com/intellij/"},
    {"org.jetbrains.kotlin.com.intellij.", "com.intellij."},
  };

  public static void main(String[] a) throws IOException {
    Path out = Paths.get(a[1]);
    Files.createDirectories(out.toAbsolutePath().getParent());
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(Paths.get(a[0])));
         ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(out))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] b = in.readAllBytes();
        if (e.getName().endsWith(".class")) b = rewrite(b);
        // Only the name is carried over, so the entries' times and other metadata are not kept.
        zo.putNextEntry(new ZipEntry(e.getName()));
        zo.write(b);
        zo.closeEntry();
      }
    }
  }

  /**
   * Reads the constant pool one entry at a time and copies everything else unchanged; this works
   * because every replacement only shortens strings and nothing else in the class holds byte
   * offsets into the pool.
   */
  static byte[] rewrite(byte[] cls) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(cls.length + 512);
    DataOutputStream out = new DataOutputStream(bos);
    out.writeInt(in.readInt());          // magic
    out.writeShort(in.readUnsignedShort());  // minor
    out.writeShort(in.readUnsignedShort());  // major
    int count = in.readUnsignedShort();
    out.writeShort(count);
    // Pool indexes start at 1, so a count of N means N-1 slots.
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1: {
          // readUTF and writeUTF use the same length-prefixed modified UTF-8 that Utf8 constants
          // are stored in; since replacements only shorten strings, writeUTF's 65535-byte limit
          // cannot be exceeded.
          String s = in.readUTF();
          for (String[] m : MAP) s = s.replace(m[0], m[1]);
          out.writeUTF(s);
          break;
        }
        case 3: case 4: out.writeInt(in.readInt()); break;
        // Long and double constants take two pool slots, so the index skips the next one.
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        // A method handle holds a one-byte kind followed by a two-byte index.
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        // An unknown tag stops the run, because its size is unknown and the rest of the pool could
        // not be read.
        default: throw new IOException("constant pool tag " + tag);
      }
    }
    in.transferTo(out);                  // the rest refers to the pool by index only
    out.flush();
    return bos.toByteArray();
  }
}
