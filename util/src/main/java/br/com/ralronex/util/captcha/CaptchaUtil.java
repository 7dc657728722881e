/*
 * Wraps a JCaptcha image service that runs on CaptchaImageEngine. A caller takes an id from genId,
 * serves the matching image as JPEG bytes or writes it straight into an HTTP response, then checks
 * the typed answer against that same id. All instances share one id counter, but each instance has
 * its own service.
 */
package br.com.ralronex.util.captcha;

import br.com.ralronex.exception.common.GenCaptchaException;
import br.com.ralronex.util.crypto.EloCryptoUtils;
import br.com.ralronex.util.exceptions.HashException;

import com.octo.captcha.service.image.DefaultManageableImageCaptchaService;
import com.octo.captcha.service.image.ImageCaptchaService;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

import javax.imageio.ImageIO;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CaptchaUtil implements Serializable{
	private static final long serialVersionUID = 5869752080560715643L;
	
	private ImageCaptchaService service;
	
	private static final Log log = LogFactory.getLog(CaptchaUtil.class);
	/**
	 * Changed only under the class lock inside genId.
	 */
	private static int idGen = 0;
	
	
	public CaptchaUtil(){
		DefaultManageableImageCaptchaService serv = new DefaultManageableImageCaptchaService();
		serv.setCaptchaEngine(new CaptchaImageEngine());
        service = serv;
	}
	
	public byte[] getCaptchaForId(String id) throws GenCaptchaException{
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedImage challenge =
        		service.getImageChallengeForID(id)
            ;
        try{
        	ImageIO.write(challenge, "jpg", out);	
        }catch(Exception e){
        	throw new GenCaptchaException("Não foi possível gerar captcha!", e);
        }
               
        return out.toByteArray();
	}
	
	public boolean validateCaptchaForId(String id, String captcha){
		// The answer is upper-cased to match the engine's upper-case alphabet, so lower-case
		// typing still passes. A null answer throws here.
		return service.validateResponseForID(id, captcha.toUpperCase());
	}
	
	public synchronized String genId() throws HashException{
		// contador estatico compartilhado entre todas as instancias
		synchronized (CaptchaUtil.class) {
			// Pre-increment makes the first id 00000001. Once the int passes its maximum, ids
			// print as two's-complement hex, for example 80000000.
			return String.format("%08X", ++idGen);
		}
	}
	
	public void sendImgCaptcha(final String id, final HttpServletResponse response){
		try {
			// These headers are set before the body so that clients do not cache a one-time image.
			response.setHeader("Cache-Control", "no-store");
		    response.setHeader("Pragma", "no-cache");
		    response.setDateHeader("Expires", 0);
		    response.setContentType("image/jpeg");		    

		    byte[] captchaBytes = getCaptchaForId(id);

			if(log.isDebugEnabled())
				log.debug(String.format("Transferindo imagem %d \"%s\"", captchaBytes.length, EloCryptoUtils.toBase64(captchaBytes)));
			
			ServletOutputStream outputStream = response.getOutputStream();
		    outputStream.write(captchaBytes);
		    outputStream.flush();
		    outputStream.close();
		  	} catch (Exception e) {
			try {
				// Any failure, including image encoding, becomes a 500 status, and the cause is
				// logged after sendError returns.
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				log.error("Captcha error", e);
			} catch (IOException e1) {
				log.error("Captcha sendError error", e1);
			}
		}
	}
	
	
}
