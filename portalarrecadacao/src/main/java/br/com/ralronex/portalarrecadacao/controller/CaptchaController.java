package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.util.captcha.CaptchaUtil;
import br.com.ralronex.util.exceptions.HashException;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * The throttle state lives in the JVM-wide Ehcache singleton under a key owned by this
 * session-scoped controller, so each session has its own 800 ms window.
 */
@Scope("session")
@Controller("captchaController")
public class CaptchaController extends EloLogger implements Serializable {

    @Resource
    private CaptchaUtil captchaUtil;

    @Resource
    private String captchaId;

    private final String timeKey = "time-" + UUID.randomUUID().toString();

    public void setCaptchaUtil(CaptchaUtil captchaUtil) {
        this.captchaUtil = captchaUtil;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    @RequestMapping("/captcha/{id}.jpg")
    public void captcha(@PathVariable("id") String id, HttpServletResponse response) throws HashException {
        // Creates the "cache" cache on first use, so the get below never returns null.
        synchronized (CacheManager.class) {
            if (CacheManager.getInstance().getCache("cache") == null) {
                CacheManager.getInstance().addCache("cache");
            }
        }
        Cache c = CacheManager.getInstance().getCache("cache");
        Element date = c.get(timeKey);

        // The first request of the session records its time and id, then sends the image.
        if (date == null) {
            c.put(new Element(timeKey, new Date()));
            c.put(new Element("captchaKey", id));
            logger.info(String.format("Captcha para o id: \"%s\"", id));
            captchaUtil.sendImgCaptcha(id, response);
        } else {
            // A request that arrives inside the window gets no image written to the response.
            Date ultimoEnvio = (Date) date.getObjectValue();
            Long ultimoEnvioMillis = ultimoEnvio.getTime();
            Date agora = new Date();
            Long agoraMillis = agora.getTime();
            // only sends a new image when more than 800 ms passed since the last one
            if ((agoraMillis - ultimoEnvioMillis) > 800) {
                c.put(new Element(timeKey, new Date()));
                c.replace(new Element("captchaKey", id));
                logger.info(String.format("Captcha para o id: \"%s\"", id));
                captchaUtil.sendImgCaptcha(id, response);
            }
        }
    }
}
