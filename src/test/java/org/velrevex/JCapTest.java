/*
 * Tests JCap screen capture against a known screen layout: one borderless red frame is opened at
 * VENTANA before all tests and disposed after them. Each test captures either the full screen or a
 * region, sometimes as JPEG bytes that are checked for the JPEG start marker and then decoded. It
 * then checks the image size and one sampled pixel for red.
 */
package org.velrevex;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Pruebas de JCap bajo Xvfb: una ventana roja en un lugar conocido se lee de la captura. */
public class JCapTest {
    /**
     * DENTRO lies wholly inside VENTANA, spanning x 120 to 160 and y 120 to 150.
     */
    private static final Rectangle VENTANA = new Rectangle(100, 100, 200, 150);
    private static final Rectangle DENTRO = new Rectangle(120, 120, 40, 30);
    private static Frame ventana;

    @BeforeClass
    public static void abrirVentana() throws Exception {
        ventana = new Frame();
        ventana.setUndecorated(true);
        ventana.setBackground(Color.RED);
        ventana.setBounds(VENTANA);
        ventana.setVisible(true);
        // Waiting for idle and then sleeping gives the frame time to appear and paint before any
        // capture reads it.
        new Robot().waitForIdle();
        Thread.sleep(500);
    }

    @AfterClass
    public static void cerrarVentana() {
        ventana.dispose();
    }

    /** Color cercano a rojo, con margen para JPEG. */
    private static void assertRojo(BufferedImage imagen, int x, int y) {
        Color color = new Color(imagen.getRGB(x, y));
        // The loose thresholds accept JPEG colour drift.
        assertTrue(color.toString(), color.getRed() > 200 && color.getGreen() < 60 && color.getBlue() < 60);
    }

    private static void assertPantalla(BufferedImage imagen) {
        assertEquals(Toolkit.getDefaultToolkit().getScreenSize(), new Dimension(imagen.getWidth(), imagen.getHeight()));
        // Screen point (110, 110) is inside the red frame.
        assertRojo(imagen, VENTANA.x + 10, VENTANA.y + 10);
    }

    private static void assertDentro(BufferedImage imagen) {
        assertEquals(DENTRO.getSize(), new Dimension(imagen.getWidth(), imagen.getHeight()));
        // Point (20, 15) is the centre of the 40x30 capture, which is screen point (140, 135).
        assertRojo(imagen, 20, 15);
    }

    /** Comprueba la marca JPEG de los bytes y los vuelve imagen. */
    private static BufferedImage jpeg(byte[] bytes) throws Exception {
        // The first two bytes are read big-endian; 0xFFD8 is the JPEG start-of-image marker.
        assertEquals(0xFFD8, ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
        return JCap.byteToImage(bytes);
    }

    @Test
    public void capturaElRectanguloElegido() throws Exception {
        JCap jcap = new JCap(DENTRO);
        assertDentro(jcap.getCap());

        // This region ends at (30, 20), outside VENTANA, so its centre must not be red.
        jcap.setRectangulo(new Rectangle(0, 0, 30, 20));
        BufferedImage imagen = jcap.getCap();
        assertEquals(30, imagen.getWidth());
        assertNotEquals(Color.RED.getRGB(), imagen.getRGB(15, 10));
    }

    @Test
    public void capturaLaPantallaCompleta() throws Exception {
        assertPantalla(new JCap().getCapPantallaCompleta());
    }

    @Test
    public void capturaLaPantallaCompletaEnBytesJpeg() throws Exception {
        assertPantalla(jpeg(new JCap().getCapPantallaCompletaInBytes()));
    }

    @Test
    public void capturaElRectanguloEnBytesJpeg() throws Exception {
        assertDentro(jpeg(new JCap(DENTRO).getCapInBytes()));
    }

    @Test
    public void byteToImageDaNullConBytesQueNoSonImagen() throws Exception {
        assertNull(JCap.byteToImage("no es una imagen".getBytes()));
    }
}
