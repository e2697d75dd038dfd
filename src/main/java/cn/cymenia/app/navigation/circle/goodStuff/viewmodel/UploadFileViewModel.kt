package cn.cymenia.app.navigation.circle.goodStuff.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.GoodsApi
import cn.rensatix.app.Resource2
import cn.rensatix.app.ServiceProvider2
import cn.rensatix.app.UploadFileObserver
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import io.reactivex.schedulers.Schedulers

//专门用来上传文件的VM
class UploadFileViewModel : DisposableViewModel() {
    val api: GoodsApi = ServiceProvider2.getThirdService()

    //上传图片
    fun uploadImages(images: List<File>): MutableLiveData<Resource2<List<String>>> {
        val data = MutableLiveData<Resource2<List<String>>>()
        val map = HashMap<String, RequestBody>()
        val mediaType: MediaType =
            "multipart/form-data".toMediaType()
        // An empty list still sends the request, with an empty map.
        for (file in images) {
            val requestBody: RequestBody = file.asRequestBody(mediaType)
            // The key closes the part name's quote, so a header built as name="<key>" reads
            // name="files"; filename="photo.jpg". Keys must be unique: if two files share a name,
            // the later one is sent under a numbered file name.
            var name = file.getName()
            var n = 1
            while (map.containsKey("files\"; filename=\"" + name)) {
                name = "${n++}_" + file.getName()
            }
            map["files\"; filename=\"" + name] = requestBody
        }
        val disposable = api.uploadFiles(map)
            .subscribeOn(Schedulers.io())
            .subscribeWith(UploadFileObserver(this, data, this, true))
        addDisposable(disposable)
        return data
    }
}
