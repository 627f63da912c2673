/*
 * Supplies values by index through thirty possible constants, with no constant declared for index
 * 25. Indices 0 to 7 all return ClusterWriteMapping.G0(); 8 to 21 each construct a fresh zip
 * extra-field object from Apache Commons Compress; 22 onward return byte or char buffers, the
 * default charset's encoder, a new IOException, or a one-byte array, several after reading a
 * static field of a Commons IO class. Most results are new per call, but 22 and 25 return the
 * array held in IOUtils.c itself, not a copy, after zeroing it.
 */
package chip.devicecontroller;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.function.Supplier;

import org.apache.commons.compress.archivers.zip.AsiExtraField;
import org.apache.commons.compress.archivers.zip.JarMarker;
import org.apache.commons.compress.archivers.zip.ResourceAlignmentExtraField;
import org.apache.commons.compress.archivers.zip.UnicodeCommentExtraField;
import org.apache.commons.compress.archivers.zip.UnicodePathExtraField;
import org.apache.commons.compress.archivers.zip.X000A_NTFS;
import org.apache.commons.compress.archivers.zip.X0014_X509Certificates;
import org.apache.commons.compress.archivers.zip.X0015_CertificateIdForFile;
import org.apache.commons.compress.archivers.zip.X0016_CertificateIdForCentralDirectory;
import org.apache.commons.compress.archivers.zip.X0017_StrongEncryptionHeader;
import org.apache.commons.compress.archivers.zip.X0019_EncryptionRecipientCertificateList;
import org.apache.commons.compress.archivers.zip.X5455_ExtendedTimestamp;
import org.apache.commons.compress.archivers.zip.X7875_NewUnix;
import org.apache.commons.compress.archivers.zip.Zip64ExtendedInformationExtraField;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.input.BrokenInputStream;
import org.apache.commons.io.input.BrokenReader;
import org.apache.commons.io.input.ReadAheadInputStream;

public final class ml implements Supplier {
  public static final ml VALUE_0 = new ml(0);

  public static final ml VALUE_1 = new ml(1);

  public static final ml VALUE_2 = new ml(2);

  public static final ml VALUE_3 = new ml(3);

  public static final ml VALUE_4 = new ml(4);

  public static final ml VALUE_5 = new ml(5);

  public static final ml VALUE_6 = new ml(6);

  public static final ml VALUE_7 = new ml(7);

  public static final ml VALUE_8 = new ml(8);

  public static final ml VALUE_9 = new ml(9);

  public static final ml VALUE_10 = new ml(10);

  public static final ml VALUE_11 = new ml(11);

  public static final ml VALUE_12 = new ml(12);

  public static final ml VALUE_13 = new ml(13);

  public static final ml VALUE_14 = new ml(14);

  public static final ml VALUE_15 = new ml(15);

  public static final ml VALUE_16 = new ml(16);

  public static final ml VALUE_17 = new ml(17);

  public static final ml VALUE_18 = new ml(18);

  public static final ml VALUE_19 = new ml(19);

  public static final ml VALUE_20 = new ml(20);

  public static final ml VALUE_21 = new ml(21);

  public static final ml VALUE_22 = new ml(22);

  public static final ml VALUE_23 = new ml(23);

  public static final ml VALUE_24 = new ml(24);

  /**
   * The declared constants skip 25, so case 25 is reachable only by calling new ml(25) directly.
   */
  public static final ml VALUE_26 = new ml(26);

  public static final ml VALUE_27 = new ml(27);

  public static final ml VALUE_28 = new ml(28);

  public static final ml VALUE_29 = new ml(29);

  /**
   * Set once in the constructor and read only by get(); it alone chooses which branch supplies the
   * value.
   */
  public final int valueIndex;

  public ml(int id) {
    valueIndex = id;
  }

  @Override
  public final Object get() {
    // Example: VALUE_13 holds 13, so each get() returns a new X5455_ExtendedTimestamp, a different
    // object from the previous call's.
    switch (valueIndex) {
      // Indices 0 to 7 share one target, so for these eight constants the index makes no
      // difference to the result.
      case 0:
        return ClusterWriteMapping.G0();
      case 1:
        return ClusterWriteMapping.G0();
      case 2:
        return ClusterWriteMapping.G0();
      case 3:
        return ClusterWriteMapping.G0();
      case 4:
        return ClusterWriteMapping.G0();
      case 5:
        return ClusterWriteMapping.G0();
      case 6:
        return ClusterWriteMapping.G0();
      case 7:
        return ClusterWriteMapping.G0();
      // Cases 8 to 21 use each class's public no-argument constructor, so get() on the same
      // constant yields a new object every time.
      case 8:
        return new AsiExtraField();
      case 9:
        return new X0016_CertificateIdForCentralDirectory();
      case 10:
        return new X0017_StrongEncryptionHeader();
      case 11:
        return new X0019_EncryptionRecipientCertificateList();
      case 12:
        return new ResourceAlignmentExtraField();
      case 13:
        return new X5455_ExtendedTimestamp();
      case 14:
        return new X7875_NewUnix();
      case 15:
        return new JarMarker();
      case 16:
        return new UnicodePathExtraField();
      case 17:
        return new UnicodeCommentExtraField();
      case 18:
        return new Zip64ExtendedInformationExtraField();
      case 19:
        return new X000A_NTFS();
      case 20:
        return new X0014_X509Certificates();
      case 21:
        return new X0015_CertificateIdForFile();
      case 22:
        {
          // Callers receive the very array that IOUtils.c refers to, so any writes they make go
          // into that shared array.
          byte[] bytes = IOUtils.c;
          // Zeroing runs on every call, so a caller still holding the array from an earlier call
          // sees its contents wiped.
          Arrays.fill(bytes, (byte) 0x0);
          return bytes;
        }
      case 23:
        {
          // the unused static reads below only make sure the owning class is initialized
          byte[] sharedBytes = IOUtils.a;
          // Unlike cases 22 and 25, this buffer is newly allocated on each call, so changes to it
          // do not reach other results.
          byte[] bytes = new byte[8192];
          return bytes;
        }
      case 24:
        {
          byte[] sharedBytes = IOUtils.a;
          // Same length as case 23, 8192 elements, but as chars; each call allocates a new array.
          char[] chars = new char[8192];
          return chars;
        }
      case 25:
        {
          // Same behavior as case 22: the one array is zeroed in place and returned.
          byte[] bytes = IOUtils.c;
          Arrays.fill(bytes, (byte) 0x0);
          return bytes;
        }
      case 26:
        // Each call asks for a new encoder because CharsetEncoder instances keep state between
        // encoding calls.
        return Charset.defaultCharset().newEncoder();
      case 27:
        {
          int marker = BrokenInputStream.c;
          // The exception is created but not thrown; get() returns it as a value, and the caller
          // decides whether to throw it.
          return new IOException("Broken input stream");
        }
      case 28:
        {
          int marker = BrokenReader.c;
          // Same pattern as case 27, returning a new unthrown IOException with a message naming a
          // reader instead of a stream.
          return new IOException("Broken reader");
        }
      default:
        {
          ThreadLocal holder = ReadAheadInputStream.p;
          // Reached for 29 and any other unlisted index; every call returns a new one-element byte
          // array holding zero.
          byte[] buffer = new byte[1];
          return buffer;
        }
    }
  }
}
