/*
 * Sets up a JCaptcha image engine with a single Gimpy factory. The factory draws random words from
 * a fixed alphabet and paints them over an ellipse background in twisted, sheared fonts.
 */
package br.com.ralronex.util.captcha;

import com.octo.captcha.component.image.backgroundgenerator.BackgroundGenerator;
import com.octo.captcha.component.image.backgroundgenerator.EllipseBackgroundGenerator;
import com.octo.captcha.component.image.fontgenerator.FontGenerator;
import com.octo.captcha.component.image.fontgenerator.TwistedAndShearedRandomFontGenerator;
import com.octo.captcha.component.image.textpaster.RandomTextPaster;
import com.octo.captcha.component.image.textpaster.TextPaster;
import com.octo.captcha.component.image.wordtoimage.ComposedWordToImage;
import com.octo.captcha.component.image.wordtoimage.WordToImage;
import com.octo.captcha.component.word.wordgenerator.RandomWordGenerator;
import com.octo.captcha.engine.image.ListImageCaptchaEngine;
import com.octo.captcha.image.gimpy.GimpyFactory;

import java.awt.Color;

public class CaptchaImageEngine extends ListImageCaptchaEngine {

	@SuppressWarnings("deprecation")
	@Override
    protected void buildInitialFactories() {
        // Words are 3 to 4 characters long and painted in white.
        TextPaster textPaster = new RandomTextPaster(3,
        		4, Color.WHITE);  
        // Images are 200 pixels wide and 75 pixels high.
        BackgroundGenerator backgroundGenerator = new EllipseBackgroundGenerator(
        		200, 75);  
        // Font sizes are chosen between 35 and 40.
        FontGenerator fontGenerator = new TwistedAndShearedRandomFontGenerator(
        		35, 40);  

        WordToImage wordToImage = new ComposedWordToImage(fontGenerator,
        		backgroundGenerator, textPaster); 

        // Every character is either a digit from 2 to 9 or an upper-case letter, which matches
        // CaptchaUtil upper-casing the typed answer before it validates.
        addFactory(new GimpyFactory(new RandomWordGenerator("23456789ABCDEFGHKPRSTXYZ"), wordToImage));
    }
}
