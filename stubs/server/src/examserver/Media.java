/*
 * Files the stand-in exam server (see StandInServer) makes itself instead of serving stored media:
 * plain PNG placeholders (one solid colour per path), captcha images, a small PDF with a few
 * pages of text, and a tiny MP4 placeholder (a file-type box and an empty media box, no frames).
 */
package examserver;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Media {
    /** Digits 0-9 drawn on a 3x5 grid, row by row. */
    private static final String[] DIGITS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001010010010", "111101111101111", "111101111001111"};
    private static final int SCALE = 4;

    private Media() {
    }

    /** A solid placeholder whose colour follows from the path, so different images look different. */
    static byte[] png(String path) {
        int h = path.hashCode();
        int rgb = (64 + (h & 0x7f)) << 16 | (64 + (h >> 8 & 0x7f)) << 8 | 64 + (h >> 16 & 0x7f);
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        return write(image);
    }

    /** The captcha digits in dark grey on the requested background colour (hex RRGGBB). */
    static byte[] captcha(String text, String background) {
        int bg;
        try {
            bg = Integer.parseInt(background, 16);
        } catch (NumberFormatException e) {
            bg = 0xFCFCFC;
        }
        int margin = 8, gap = 6, width = 3 * SCALE;
        BufferedImage image = new BufferedImage(2 * margin + text.length() * (width + gap) - gap, 2 * margin + 5 * SCALE,
                BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, bg);
            }
        }
        for (int i = 0; i < text.length(); i++) {
            String glyph = DIGITS[text.charAt(i) - '0'];
            for (int cell = 0; cell < 15; cell++) {
                if (glyph.charAt(cell) == '1') {
                    int left = margin + i * (width + gap) + cell % 3 * SCALE, top = margin + cell / 3 * SCALE + (i % 2) * 2;
                    for (int y = 0; y < SCALE; y++) {
                        for (int x = 0; x < SCALE; x++) {
                            image.setRGB(left + x, Math.min(top + y, image.getHeight() - 1), 0x333344);
                        }
                    }
                }
            }
        }
        return write(image);
    }

    /** A valid PDF of the given number of pages, each naming the lesson and the page. */
    static byte[] pdf(String lesson, int pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages; i++) {
            String text = "BT /F1 20 Tf 50 520 Td (Lesson " + lesson + ") Tj 0 -40 Td (Page " + (i + 1) + " of " + pages
                    + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 595] /Resources << /Font << /F1 3 0 R >> >>"
                    + " /Contents " + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref)
                .append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** An MP4 with a file-type box and an empty media-data box. */
    static byte[] videoPlaceholder() {
        return new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1',
                0, 0, 0, 8, 'm', 'd', 'a', 't'};
    }

    private static byte[] write(BufferedImage image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
