/*
 * Downloads one video url into a destination on a worker thread and reports progress through a
 * status code that other threads poll. run makes a single direct download. oldrun first extracts
 * the file details, waits at status 5 for setConfirmation to approve or cancel, then downloads
 * while a VGetStatus prints progress through PCManager. A failure in either sets status -2 and
 * keeps the exception for getRuntimeExceptions, and formatSpeed renders byte rates for the
 * progress lines.
 */
package net.norvira.apps.pcmanager.music;

import com.github.axet.vget.VGet;
import com.github.axet.vget.info.VGetParser;
import com.github.axet.vget.info.VideoFileInfo;
import com.github.axet.vget.info.VideoInfo;
import com.github.axet.vget.vhs.VimeoInfo;
import com.github.axet.vget.vhs.YouTubeInfo;
import com.github.axet.wget.SpeedInfo;
import com.github.axet.wget.info.DownloadInfo;
import com.github.axet.wget.info.ex.DownloadInterruptedError;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import net.norvira.apps.pcmanager.main.PCManager;

public class MusicDownloader implements Runnable {
	
	// Download progress handler; keeps a speed meter per file and prints the current state.
	static class VGetStatus implements Runnable {
				
		VideoInfo videoinfo = null;
		
		/**
		 * Time of the last progress print in epoch ms; it starts at 0, so the first DOWNLOADING
		 * call prints at once.
		 */
		long last;
		
		Map<VideoFileInfo, SpeedInfo> map = new HashMap<VideoFileInfo, SpeedInfo>();
		
		public VGetStatus(VideoInfo info) {
			this.videoinfo = info;
		}
		
		/**
		 * Creates a meter the first time a file is seen, started from its current byte count, and
		 * returns that same meter on later calls.
		 */
		public SpeedInfo getSpeedInfo(VideoFileInfo dinfo) {
			SpeedInfo speedInfo = map.get(dinfo);
			if (speedInfo == null) {
				speedInfo = new SpeedInfo();
				speedInfo.start(dinfo.getCount());
				map.put(dinfo, speedInfo);
			}
			return speedInfo;
		}
		
		@Override
		public void run() {
			List<VideoFileInfo> dinfoList = videoinfo.getInfo();
			switch (videoinfo.getState()) {
			case EXTRACTING:
			case EXTRACTING_DONE:
			case DONE:
				if (videoinfo instanceof YouTubeInfo) {
					YouTubeInfo i = (YouTubeInfo) videoinfo;
					PCManager.printLine(videoinfo.getState() + " " + i.getVideoQuality());
				} else if (videoinfo instanceof VimeoInfo) {
					VimeoInfo i = (VimeoInfo) videoinfo;
					PCManager.printLine(videoinfo.getState() + " " + i.getVideoQuality());
				} else {
					PCManager.printLine("downloading unknown quality");
				}
				// Ending each meter here lets the line report the file's average speed over the
				// whole download.
				for (VideoFileInfo d : videoinfo.getInfo()) {
					SpeedInfo speedInfo = getSpeedInfo(d);
					speedInfo.end(d.getCount()); // stop speed meter
					PCManager.printLine(String.format("file:%d - %s (%s)",
							dinfoList.indexOf(d), d.targetFile,
						MusicDownloader.formatSpeed(speedInfo
									.getAverageSpeed())));
				}
				break;
			case DOWNLOADING:
				long now = System.currentTimeMillis();
				// Calls within a second of the last print do nothing, not even stepping the
				// meters.
				if (now - 1000 > this.last) { // every sec
					this.last = now;
					String parts = "";
					for (VideoFileInfo dinfo : dinfoList) {
						// print download part percents
						SpeedInfo speedInfo = getSpeedInfo(dinfo);
						long downloaded = dinfo.getCount();
						speedInfo.step(downloaded);
						List<DownloadInfo.Part> pp = dinfo.getParts();
						if (pp != null) {
							// multipart download
							for (DownloadInfo.Part p : pp) {
								// Shows each active part's completed fraction, e.g. part 0 at 512
								// of 1024 bytes prints part#0(0.50).
								if (p.getState().equals(DownloadInfo.Part.States.DOWNLOADING)) {
									parts += String.format("part#%d(%.2f) ",
									          p.getNumber(),
									          p.getCount()
									          / (float) p.getLength());
								}
							}
						}
						// The file's fraction done is count over length as a float, so 3 MB of 4
						// MB prints 0.75.
						PCManager.printLine(String.format("file:%d - %s %.2f %s (%s)",
						          dinfoList
						          .indexOf(dinfo),
						          videoinfo
						          .getState(),
						          dinfo
						          .getCount()
						          / (float) dinfo
						          .getLength(),
						                   parts,
						                   MusicDownloader.formatSpeed(speedInfo
							.getCurrentSpeed())));
					}
				}
				break;
			case RETRYING:
				System.out.println(videoinfo.getState() + " "
						+ videoinfo.getDelay());
				if (dinfoList != null) {
					for (DownloadInfo dinfo : dinfoList) {
						PCManager.printLine("file:"
								+ dinfoList.indexOf(dinfo) + " - "
								+ dinfo.getState() + " "
								+ dinfo.getException() + " delay:"
								+ dinfo.getDelay());
					}
				}
				break;
			case ERROR:
				PCManager.printLine(videoinfo.getState() + " "
						+ videoinfo.getDelay());
				if (dinfoList != null) {
					for (DownloadInfo dinfo : dinfoList) {
						PCManager.printLine("file:"
								+ dinfoList.indexOf(dinfo) + " - "
								+ dinfo.getException() + " delay:"
								+ dinfo.getDelay());
					}
				}
				break;
			default:
				break;
			}
		}
		
	}
	
	private String url = null;
	private File dest = null;
	/**
	 * oldrun uses this parser when it is non-null and otherwise picks one from the url; run does
	 * not use it.
	 */
	private VGetParser user = null;
	
	/**
	 * Exceptions caught by run or oldrun, in order; callers read them once status becomes -2.
	 */
	private LinkedList<Exception> runtimeExceptions = new LinkedList<Exception>();
	
	private VideoInfo vi = null;
	
	/**
	 * 0 while oldrun waits, 1 to proceed, -1 to cancel; written by setConfirmation from another
	 * thread.
	 */
	private volatile int confirmation = 0;
	
	private VGetStatus notify = null;
	
	/**
	 * -1 before start, 1 oldrun begun, 2 building or extracted, 3 downloading, 5 details ready in
	 * oldrun or download finished, -2 failed, -3 url or dest null.
	 */
	private volatile int status = -1;
	
	public MusicDownloader(String url, File dest, VGetParser user){
		this.url = url;
		this.dest = dest;
		this.user = user;
	}

	@Override
	public void run() {
        // vi is set only after download returns, so getVideoInfo stays null until status 5.
        try {
        	this.status = 2;
          	VGet v = new VGet(new URL(url), dest);
          	this.status = 3;
          	v.download();
          	this.vi = v.getVideo();
          	this.status = 5;
        } catch (Exception e) {
        	this.status = -2;
        	this.runtimeExceptions.add(e);
        }
		
	}
	
	/**
	 * After extraction this polls every 250 ms until setConfirmation is called; a false answer
	 * returns with status left at 5 and nothing downloaded.
	 */
	public void oldrun(){
		if (this.url != null && this.dest != null){
			this.status = 1;
			try {
				AtomicBoolean stop = new AtomicBoolean(false);
				URL web = new URL(url);
				VGetParser parser = null;
				// use the given parser, otherwise pick one for the url
				if (user == null) {
					parser = VGet.parser(web);
				} else {
					parser = user;
				}
				VideoInfo videoinfo = parser.info(web);
				VGet v = new VGet(videoinfo, dest);
				this.notify = new VGetStatus(videoinfo);
				// notify is stored before extract, so getStatusHandler can return it while
				// extraction runs.
				v.extract(parser, stop, this.notify);
				this.status = 2;
				List<VideoFileInfo> list = videoinfo.getInfo();
				if (list != null) {
					for (VideoFileInfo d : list) {
						PCManager.printLine("Content type: " + d.getContentType());
					}
				}
				this.vi = videoinfo;
				this.status = 5;
				// wait until setConfirmation is called
				while (confirmation==0){
					Thread.sleep(250);
				}
				if (confirmation==-1){
					return;
				}
				this.status = 3;
	          	v.download(this.user, stop, this.notify);
	          	this.status = 5;
				return;
			} catch (DownloadInterruptedError e) {
				status = -2;
				runtimeExceptions.add(e);
				return;
			} catch (RuntimeException e){
				status = -2;
				runtimeExceptions.add(e);
				return;
			} catch (Exception e) {
				status = -2;
				runtimeExceptions.add(e);
				return;
			}
		}
		// Reached only when url or dest is null.
		this.status = -3;
		return;
	}
	
	public int getStatus(){
		return this.status;
	}
	
	public VideoInfo getVideoInfo(){
		return this.vi;
	}
	
	public VGetStatus getStatusHandler(){
		return this.notify;
	}
	
	public void setConfirmation(boolean confirmation){
		if (confirmation){
			this.confirmation = 1;
		}else{
			this.confirmation = -1;
		}
	}
	
	public boolean hasExceptions(){
		if (runtimeExceptions.size() > 0){
			return true;
		}
		return false;
	}
	
	public LinkedList<Exception> getRuntimeExceptions(){
		return this.runtimeExceptions;
	}
	
	/**
	 * Picks the unit by thresholds of 0.1 GB and 0.1 MB in bytes, so 2,000,000 gives 1.9 MB/s and
	 * 50,000 gives 48.8 kb/s.
	 */
	public static String formatSpeed(long s) {
		if (s > 1.073741824E8) { // 0.1 GB
			float f = s / 1024f / 1024 / 1024;
			return String.format("%.1f GB/s", f);
		} else if (s > 104857.6) { // 0.1 MB
			float f = s / 1024f / 1024;
			return String.format("%.1f MB/s", f);
		} else {
			float f = s / 1024f;
			return String.format("%.1f kb/s", f);
		}
	}

}
