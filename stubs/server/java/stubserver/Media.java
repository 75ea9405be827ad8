// Stand-in for the app's backend (which cannot be reached here): the file bytes it serves. They are
// small real files made on the fly (PDF, EPUB, MP3 of silent frames, an MP4 without tracks, a ZIP
// holding a PDF, PNG images). They are not encrypted: the app's own key is not known here.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

final class Media {
    private Media() {}

    /** A PDF of the given number of pages, each showing the title and its page number. */
    static byte[] pdf(String title, int pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages; i++) {
            String text = "BT /F1 16 Tf 30 350 Td (" + esc(title) + ") Tj 0 -30 Td /F1 12 Tf (Page " + (i + 1)
                    + " of " + pages + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 400] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String esc(String s) {
        return s.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    /** A minimal EPUB 2 book with one chapter per page. */
    static byte[] epub(String title, int chapters) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            byte[] mimetype = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry first = new ZipEntry("mimetype");
            first.setMethod(ZipEntry.STORED);
            first.setSize(mimetype.length);
            CRC32 crc = new CRC32();
            crc.update(mimetype);
            first.setCrc(crc.getValue());
            zip.putNextEntry(first);
            zip.write(mimetype);
            String t = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?>\n<container version=\"1.0\" "
                    + "xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles><rootfile full-path=\"OEBPS/content.opf\" "
                    + "media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            StringBuilder manifest = new StringBuilder(), spine = new StringBuilder(), nav = new StringBuilder();
            for (int i = 1; i <= chapters; i++) {
                manifest.append("<item id=\"c").append(i).append("\" href=\"c").append(i).append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
                spine.append("<itemref idref=\"c").append(i).append("\"/>");
                nav.append("<navPoint id=\"n").append(i).append("\" playOrder=\"").append(i).append("\"><navLabel><text>Chapter ")
                        .append(i).append("</text></navLabel><content src=\"c").append(i).append(".xhtml\"/></navPoint>");
                put(zip, "OEBPS/c" + i + ".xhtml", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<html xmlns=\"http://www.w3.org/1999/xhtml\">"
                        + "<head><title>" + t + "</title></head><body><h1>Chapter " + i + "</h1><p>" + t
                        + " - sample text of chapter " + i + ".</p></body></html>");
            }
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<package xmlns=\"http://www.idpf.org/2007/opf\" "
                    + "version=\"2.0\" unique-identifier=\"id\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + t
                    + "</dc:title><dc:language>en</dc:language><dc:identifier id=\"id\">urn:stub:" + t.hashCode()
                    + "</dc:identifier></metadata><manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
                    + manifest + "</manifest><spine toc=\"ncx\">" + spine + "</spine></package>");
            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" "
                    + "version=\"2005-1\"><head/><docTitle><text>" + t + "</text></docTitle><navMap>" + nav + "</navMap></ncx>");
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    /** A ZIP holding one entry, as the app's ZIP packages do (a PDF named after the file id). */
    static byte[] zip(String entryName, byte[] content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entryName));
            zip.write(content);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono: silent frames (417 bytes, 26 ms each). */
    static byte[] mp3(int seconds) {
        int frames = Math.max(1, seconds * 44100 / 1152);
        byte[] out = new byte[frames * 417];
        for (int f = 0; f < frames; f++) {
            int o = f * 417;
            out[o] = (byte) 0xFF;
            out[o + 1] = (byte) 0xFB;
            out[o + 2] = (byte) 0x90;
            out[o + 3] = (byte) 0xC0;
        }
        return out;
    }

    /** An ISO base media file (ftyp, moov with a movie header, free, empty mdat) without tracks. */
    static byte[] mp4(String title) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream ftyp = new ByteArrayOutputStream();
        write(ftyp, "isom".getBytes(StandardCharsets.US_ASCII), int32(512), "isomiso2mp41".getBytes(StandardCharsets.US_ASCII));
        box(out, "ftyp", ftyp.toByteArray());
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        write(mvhd, int32(0), int32(0), int32(0), int32(1000), int32(0), int32(0x00010000), new byte[]{1, 0}, new byte[10]);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) write(mvhd, int32(m));
        write(mvhd, new byte[24], int32(1));
        ByteArrayOutputStream moov = new ByteArrayOutputStream();
        box(moov, "mvhd", mvhd.toByteArray());
        box(out, "moov", moov.toByteArray());
        box(out, "free", ("Sample video: " + title + " ".repeat(160)).getBytes(StandardCharsets.UTF_8));
        box(out, "mdat", new byte[0]);
        return out.toByteArray();
    }

    private static void box(ByteArrayOutputStream out, String type, byte[] body) {
        write(out, int32(8 + body.length), type.getBytes(StandardCharsets.US_ASCII), body);
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static void write(ByteArrayOutputStream out, byte[]... parts) {
        for (byte[] p : parts) out.write(p, 0, p.length);
    }

    /** A 120x160 PNG in the given colour (hex rrggbb) with a lighter band. */
    static byte[] png(String hex) throws IOException {
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Color color = new Color(Integer.parseInt(hex, 16));
        g.setColor(color);
        g.fillRect(0, 0, 120, 160);
        g.setColor(color.brighter());
        g.fillRect(0, 110, 120, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
